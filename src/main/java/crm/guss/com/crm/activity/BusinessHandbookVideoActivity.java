/*
 * Plays one handbook video in a JZVideoPlayerStandard view, streamed from a server URL built from
 * the video id passed in the intent and the current session values. The intent's title is shown in
 * the header. The back press is offered to the player first, and all players are released when the
 * activity pauses.
 */
package crm.guss.com.crm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DownloadUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Url.ServerAddress;

public class BusinessHandbookVideoActivity extends Activity {
    private JZVideoPlayerStandard jz_video;
    private String videoId = "";
    private String videoTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_handbook_video);
        // Both keys are the ones BusinessHandbookActivity puts on the intent.
        videoId = getIntent().getStringExtra("videoId");
        videoTitle = getIntent().getStringExtra("videoTitle");

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(videoTitle);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The scheme follows MyApplication.isHttps, the same flag used for the Retrofit API calls,
        // and ServerAddress.host supplies the final host string.
        String hostUrl = "";
        if (MyApplication.isHttps) hostUrl = ServerAddress.host("https://crm-server.example/crm_app/");
        else hostUrl = ServerAddress.host("http://crm-server.example/crm_app/");
        // The query carries method, staff id, token, source, sign and version, as the list
        // requests do, plus the chosen videoId.
        String url = hostUrl + "server/crm.do?" +
                "method=bible_video" +
                "&videoId=" + videoId +
                "&staffId=" + SharedPreferencesUtils.getStringValue(SpCode.staffId) +
                "&tokenId=" + MyApplication.getTokenId() +
                "&source=" + MyApplication.getSource() +
                "&sign=" + MyApplication.getSign() +
                "&version=" + DeviceUtils.getVersionName(BusinessHandbookVideoActivity.this);
        setJZvideo(url);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback once the screen is no longer in the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Looks up the player view, sets the URL in normal window mode with an empty title, and starts
     * playback immediately.
     */
    private void setJZvideo(String uriStr) {
        jz_video = findViewById(R.id.jz_video);
        jz_video.setUp(uriStr, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        jz_video.startVideo();
    }

    /**
     * Downloads through DownloadUtils. On success it logs the file path and then, on the UI thread
     * because it touches the view, sets up the player with urlContent and starts it. A failure is
     * only logged.
     */
    private void startDownload(String urlContent) {
        jz_video = findViewById(R.id.jz_video);
        DownloadUtils.downloadVideo(BusinessHandbookVideoActivity.this, urlContent, new DownloadUtils.VideoDownloadListener() {
            @Override
            public void onDownloadCompleted(String filePath) {
                Log.e("onDownloadCompleted", "视频下载成功---" + filePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jz_video.setUp(urlContent, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                        jz_video.startVideo();
                    }
                });
            }

            @Override
            public void onDownloadFailed(String errorMessage) {
                Log.e("onDownloadFailed", "视频下载失败");
            }
        });
    }
}
