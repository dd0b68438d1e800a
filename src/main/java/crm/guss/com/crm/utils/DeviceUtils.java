/*
 * Reads device and app facts: the manifest version name and the Settings.Secure ANDROID_ID string.
 */
package crm.guss.com.crm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * 应用版本名(manifest 的 versionName)
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup returns an empty string; a versionName missing from the
            // manifest can still come back null.
            return "";
        }
    }

    /**
     * 设备标识
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
