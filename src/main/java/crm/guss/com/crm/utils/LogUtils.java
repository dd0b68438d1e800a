/*
 * Static pass-throughs to Android's debug and info logging, forwarding the tag and message
 * unchanged.
 */
package crm.guss.com.crm.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
