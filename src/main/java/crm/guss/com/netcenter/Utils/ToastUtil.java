/*
 * Shows short centered messages through one shared Toast, so each call replaces the displayed text
 * rather than stacking toasts.
 */
package crm.guss.com.netcenter.Utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    //复用的居中Toast实例
    private static Toast sToast = null;

    //复用同一个Toast显示文本，避免重复弹出多个Toast
    public static void showSingleToast(Context context, String other) {
        // Only the first call's context builds the toast; later contexts are ignored.
        if (sToast == null) {
            sToast = Toast.makeText(context, other, Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER,0,0);
        }

        // Reuse needs this, since makeText set only the first text.
        sToast.setText(other);
        sToast.show();
    }
}
