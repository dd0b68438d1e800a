/*
 * Small activity helpers: one reads this app's PackageInfo, the other starts an activity from the
 * one UIUtils returns, passing a Bundle as extras.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ActivityUtils {

    public static PackageInfo getPackageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure callers get an empty PackageInfo instead of null, so its fields
            // hold defaults such as a null versionName.
            return new PackageInfo();
        }
    }

    /**
     * 从最近打开的旧版页面启动
     */
    public static void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Activity activity = UIUtils.getActivity();
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
