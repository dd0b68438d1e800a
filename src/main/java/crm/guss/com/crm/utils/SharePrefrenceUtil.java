/*
 * Typed getters and setters over the private SharedPreferences file "crm_staff", reached through
 * the static MyApplication.context, which must be set before any call. A missing string key
 * returns "", and a missing grade returns 0. Every write uses apply, so it is saved to disk in the
 * background while reads see the new value at once.
 */
package crm.guss.com.crm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 旧版（N_* 页面）保存的登录员工信息
 */
public class SharePrefrenceUtil {
    private static final String NAME = "crm_staff";

    /**
     * Looked up on every call; the platform returns the same cached instance for a given file
     * name.
     */
    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void clearAllData() {
        // Removes every key in this file only; the "gss_crm" file used by SharedPreferencesUtils
        // is untouched.
        sp().edit().clear().apply();
    }

    public static String getId() {
        return get("id");
    }

    public static void setId(String id) {
        put("id", id);
    }

    public static String getStaffId() {
        return get("staffId");
    }

    public static void setStaffId(String staffId) {
        put("staffId", staffId);
    }

    public static String getName() {
        return get("name");
    }

    public static void setName(String name) {
        put("name", name);
    }

    public static String getUsed() {
        return get("used");
    }

    public static void setUsed(String used) {
        put("used", used);
    }

    public static String getPws() {
        return get("pws");
    }

    public static void setpws(String pws) {
        put("pws", pws);
    }

    public static String getTokenId() {
        return get("tokenId");
    }

    public static void setTokenId(String tokenId) {
        put("tokenId", tokenId);
    }

    public static String getPosition() {
        return get("position");
    }

    public static void setPosition(String position) {
        put("position", position);
    }

    public static int getStaffGrade() {
        // Stored as an int, so reading this key through getString would throw ClassCastException.
        return sp().getInt("staffGrade", 0);
    }

    public static void setStaffGrade(int staffGrade) {
        sp().edit().putInt("staffGrade", staffGrade).apply();
    }

    public static String getWebsiteNode() {
        return get("websiteNode");
    }

    public static void setWebsiteNode(String websiteNode) {
        put("websiteNode", websiteNode);
    }

    public static void setWebsiteName(String websiteName) {
        put("websiteName", websiteName);
    }

    public static String getFaceImg() {
        return get("faceImg");
    }

    public static void setFaceImg(String faceImg) {
        put("faceImg", faceImg);
    }

    public static void setDep(String dep) {
        put("dep", dep);
    }

    /**
     * These two booleans have no getters here.
     */
    public static void setFirst(boolean first) {
        sp().edit().putBoolean("first", first).apply();
    }

    public static void setNeedLogin(boolean needLogin) {
        sp().edit().putBoolean("needLogin", needLogin).apply();
    }
}
