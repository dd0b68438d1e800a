/*
 * Static holders shared by the older pages: an app Context, the last latitude and longitude as
 * strings, and the activity list that AppManager.clear finishes.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版（N_* 页面）用的全局静态数据；不是清单里的 Application（那是 crm.MyApplication），
 * context 由 crm.MyApplication.onCreate 赋值
 */
public class MyApplication {
    public static Context context;
    public static String mLatitude;
    public static String mLongitude;
    /**
     * addToStackList appends without checking for duplicates; removeFromStackList drops only the
     * first matching entry.
     */
    public static List<Activity> stackList = new ArrayList<>();

    public static void addToStackList(Activity activity) {
        stackList.add(activity);
    }

    public static void removeFromStackList(Activity activity) {
        stackList.remove(activity);
    }
}
