/*
 * Finishes every activity held in MyApplication.stackList and then empties that list.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出登录时关掉旧版打开的所有页面
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public static void clear() {
        // Loops over a copy, so any change to stackList while activities finish cannot break the
        // iteration.
        List<Activity> list = new ArrayList<>(MyApplication.stackList);
        for (Activity activity : list) {
            activity.finish();
        }
        MyApplication.stackList.clear();
    }
}
