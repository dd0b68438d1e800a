/*
 * Uncaught-exception handler that logs crash details, appends them as a record to a JSON list kept
 * in shared preferences, then relaunches the app and kills the process. One instance exists per
 * process, and it keeps the Context from the first getInstance call. When the cause text starts
 * with "rx.exceptions", the handler only logs: it saves nothing, does not restart the app and does
 * not kill the process.
 */
package crm.guss.com.crm.exception_log;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KqwException implements Thread.UncaughtExceptionHandler {
    private Context mContext;
    private static KqwException myCrashHandler;

    private KqwException(Context context) {
        mContext=context;
    }

    /**
     * This method is synchronized so that concurrent first calls create only one handler; any
     * context passed after the first call is ignored.
     */
    public static synchronized KqwException getInstance(Context context) {
        if (myCrashHandler== null) {
            myCrashHandler=new KqwException(context);
        }
        return myCrashHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        long threadId = t.getId();
        // String.valueOf turns a null cause into the text "null", so cause is never null and the
        // startsWith check below cannot throw.
        String cause = String.valueOf(e.getCause());
        String detailMessage = e.getMessage();
        // The whole stack trace is flattened into one bracketed, comma-separated string, which
        // later becomes the only element of the record's stack array.
        String exceptionMessage = Arrays.toString(e.getStackTrace());
        //输出错误日志
        Log.i("KqwException", "---------------------异常开始展示---------------------------------");
        /**
         * threadId 线程 id
         */
        Log.i("KqwException", "threadId = " + threadId);
        /**
         * cause 详细
         */
        Log.i("KqwException", "cause = " + cause);
        /**
         * detailMessage 详细
         */
        Log.i("KqwException", "detailMessage = " + detailMessage);
        /**
         * exceptionMessage 异常点
         */
        Log.i("KqwException", "exceptionMessage = " + exceptionMessage);
        Log.i("KqwException", "------------------------------------------------------");
        // Returning here skips persisting, restarting and killing the process.
        if (cause.startsWith("rx.exceptions")) return;
        ExceptionBean exceptionBean = new ExceptionBean(
                "GSS_CRM",                                        //app名称
                SharedPreferencesUtils.getStringValue(SpCode.appVersion),//app版本号
                SharedPreferencesUtils.getStringValue(SpCode.bundleID),//app唯一id
                DeviceUtils.getDeviceId(mContext),                 //设备标识
                SharedPreferencesUtils.getStringValue(SpCode.model),//设备型号
                SharedPreferencesUtils.getStringValue(SpCode.systemVersion),  //系统版本号
                TimeUtils.getCurrentDate(),                       //日期
                cause,                                            //异常名称
                detailMessage,                                    //详细异常
                new String[]{exceptionMessage}                    //异常堆
        );
        Gson gson = new Gson();
        String json;
        // A missing or empty stored value starts a new one-element list. Otherwise the stored
        // array is parsed and the new record is appended, so each crash that gets past the check
        // above adds one record.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringValue(SpCode.ExceptionData))) {   //没有已存数据，新建列表
            List<ExceptionBean> data = new ArrayList<>();
            data.add(exceptionBean);
            json = gson.toJson(data);
            SharedPreferencesUtils.saveValue(SpCode.ExceptionData, json);
            Log.i("KqwException", "json" + json);
        } else {
            // The TypeToken keeps the generic List<ExceptionBean> type so that Gson builds
            // ExceptionBean elements instead of generic maps.
            List<ExceptionBean> list = gson.fromJson(SharedPreferencesUtils.getStringValue(SpCode.ExceptionData),
                    new TypeToken<List<ExceptionBean>>() {
                    }.getType());
            list.add(exceptionBean);
            json = gson.toJson(list);
            SharedPreferencesUtils.saveValue(SpCode.ExceptionData, json);
            Log.i("KqwException", "json" + json);
        }
        //重启程序
        Log.i("KqwException", "------------------应用被重启----------------");
        // The app's own launch activity is started before the process is killed, so the app
        // reopens after the crash.
        mContext.startActivity(mContext.getPackageManager()
                                       .getLaunchIntentForPackage(mContext.getPackageName()));
        //杀死进程
        Process.killProcess(Process.myPid());

    }


}
