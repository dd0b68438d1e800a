/*
 * Reads the device model and Android release from Build, and the app's own version name from
 * PackageManager.
 */
package crm.guss.com.netcenter.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtils {

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getDeviceSoftwareVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string rather than null when the lookup fails, so the result can be
            // appended without a null check.
            return "";
        }
    }
}
