/*
 * Shows a short toast of the given text, using the application instance as the context.
 */
package crm.guss.com.crm.utils;

import android.widget.Toast;

import crm.guss.com.crm.MyApplication;

public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
