/*
 * Stores strings and booleans in the private "gss_crm" SharedPreferences file. It reaches the file
 * through the Application instance of crm.MyApplication, not through the utils holder of the same
 * name.
 */
package crm.guss.com.crm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import crm.guss.com.crm.MyApplication;

/**
 * 本地存储,键见 SpCode
 */
public class SharedPreferencesUtils {
    private static final String NAME = "gss_crm";

    private static SharedPreferences getSp() {
        return MyApplication.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void saveValue(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * @return 没有存储时返回""
     */
    public static String getStringValue(String key) {
        return getSp().getString(key, "");
    }

    public static void clear() {
        // Clears only "gss_crm"; the change is applied in the background.
        getSp().edit().clear().apply();
    }
}
