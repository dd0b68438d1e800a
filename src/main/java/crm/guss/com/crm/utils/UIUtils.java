/*
 * Gathers small UI helpers: the application context and its colors, the latest legacy activity,
 * posting to the main thread, toasts, and compressing an image file into the cache directory.
 * Number formatting and background alpha pass straight to DisplayUtils.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import crm.guss.com.crm.base.N_BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 旧版（N_* 页面）的界面小工具
 */
public class UIUtils {
    /**
     * Bound to the main looper, so runnables posted through runOnMainThread run on the UI thread
     * whichever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return MyApplication.context;
    }

    /**
     * 最近打开的旧版页面
     */
    public static Activity getActivity() {
        return N_BaseActivity.getActivity();
    }

    public static int getColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void toast(String msg, boolean isLong) {
        Toast.makeText(getContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static String formatDoule(String value) {
        return DisplayUtils.formatDoule(value);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        DisplayUtils.setBackgroundAlpha(activity, alpha);
    }

    /**
     * 把图片压到 maxKb 以内，存进缓存目录，返回新文件路径（读不出图片时返回 ""）
     */
    public static String saveBitmapP(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Re-encodes in steps of 10, from quality 90 down to 10, with at most eight more passes,
        // until the size in whole KB is within maxKb. Integer division counts 100.9 KB as 100. If
        // quality 10 is still too large, that result is saved anyway.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The file is named by the current time in milliseconds, and an IOException while writing
        // also returns "".
        File file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            fos.close();
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
