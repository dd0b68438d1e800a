/*
 * Downloads a URL asynchronously with OkHttp into a file in the app's external files directory. It
 * reports the file path or an error message through VideoDownloadListener. Exactly one listener
 * method runs per call: on a network failure, on a non-2xx status, on an I/O error while copying,
 * or after the copy completes.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {

    public interface VideoDownloadListener {
        void onDownloadCompleted(String filePath);
        void onDownloadFailed(String errorMessage);
    }

    /**
     * 下载视频到应用的外部文件目录,回调在子线程
     */
    public static void downloadVideo(Activity activity, String url, final VideoDownloadListener listener) {
        // The name comes from url.hashCode(), so the same URL always maps to the same file and a
        // new download writes over it.
        final File file = new File(activity.getExternalFilesDir(null), "video_" + url.hashCode() + ".mp4");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    listener.onDownloadFailed("HTTP " + response.code());
                    return;
                }
                // try-with-resources closes both streams before either listener method runs.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed(e.getMessage());
                    return;
                }
                listener.onDownloadCompleted(file.getAbsolutePath());
            }
        });
    }
}
