/*
 * Reads an image file on a background thread, encodes it as Base64 and hands the text to a
 * callback on the UI thread. Only the first path given to execute is read.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 头像上传前的准备：在后台把选好的图片文件读成 Base64 字符串，交给回调（随后作为 face_img_upload 的 faceImg 发出）
 */
public class UploadAsyncTask extends AsyncTask<String, Void, String> {
    private final Activity mActivity;
    private final Callback mCallback;

    public interface Callback {
        void send(String result);
    }

    /**
     * @param type 图片格式（"png"），读文件时不区分
     */
    public UploadAsyncTask(String type, Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... paths) {
        try {
            FileInputStream in = new FileInputStream(paths[0]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // NO_WRAP keeps the encoded text on one line, with no line breaks inserted.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A read failure or a finishing activity drops the result silently, so the callback runs
        // only with data and while the activity is still live.
        if (result == null || mActivity.isFinishing()) {
            return;
        }
        mCallback.send(result);
    }
}
