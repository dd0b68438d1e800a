/*
 * Sets up the process and offers session helpers. onCreate stores this instance in a static field
 * and hands the application context to a static field of the utils MyApplication class. It also
 * installs the KqwException instance as the default handler for uncaught exceptions. A static list
 * holds live BaseActivity objects, and callers add and remove entries so that removeAllStackList
 * and removeAndFinishStack can finish screens from anywhere. The token, source and sign getters
 * read stored preferences, and the customer appeal screens pass all three with each request they
 * send.
 */
package crm.guss.com.crm;

import android.app.Application;

import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.exception_log.KqwException;
import crm.guss.com.crm.utils.Md5Utils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until the Application object has been created.
     */
    public static MyApplication instance;
    //是否使用https地址
    public static boolean isHttps = false;
    //Activity堆栈
    private static List<BaseActivity> stackList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        crm.guss.com.crm.utils.MyApplication.context = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(KqwException.getInstance(this));
    }

    /**
     * 添加Activity到堆栈
     */
    public static void addToStackList(BaseActivity activity) {
        stackList.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public static void removeFromStackList(BaseActivity activity) {
        stackList.remove(activity);
    }

    /**
     * 关闭并移除堆栈中全部Activity
     */
    public static void removeAllStackList() {
        // Iterates over a copy so the list can change during the loop without breaking the
        // iteration, for example if finishing an activity leads to removeFromStackList.
        for (BaseActivity activity : new ArrayList<>(stackList)) {
            activity.finish();
        }
        stackList.clear();
    }

    /**
     * 关闭并移除堆栈中指定类名的Activity
     * @param className 完整类名
     */
    public static void removeAndFinishStack(String className) {
        // Iterates over a copy so removing matches inside the loop is allowed; every activity
        // whose full class name matches is finished, not just the first one.
        for (BaseActivity activity : new ArrayList<>(stackList)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
                stackList.remove(activity);
            }
        }
    }

    /**
     * 登录返回的唯一标识
     */
    public static String getTokenId() {
        return SharedPreferencesUtils.getStringValue(SpCode.tokenId);
    }

    /**
     * 平台
     */
    public static String getSource() {
        return "android";
    }

    /**
     * 签名 = MD5(tokenId + secretKey)
     */
    public static String getSign() {
        // Recomputed on each call, so it follows any change to the stored token or secret key.
        return Md5Utils.GetMD5Code(getTokenId() + SharedPreferencesUtils.getStringValue(SpCode.secretKey));
    }
}
