/*
 * Runs a new salesman through the business handbook with Robolectric and the stub backend. He
 * opens it from the home screen, the handbook loads its apps, modules and a paged video list, a
 * module narrows the list, and a video opens the player. The player's data source is then fetched
 * over real HTTP from the stub server, proving the signed stream URL serves that video's bytes.
 * Logging in must come before MainActivity is built, because the visible drawer items depend on
 * the account.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.jzvd.JZMediaManager;
import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.fragment.Rows;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessHandbookActivityTest {

    @Test
    public void aNewSalesmanPicksAnAppAModuleAndAVideoWhichPlaysItsStream() throws Exception {
        StubBackend.logIn("13800000004");
        // Drops any activities already queued, for example by logging in, so
        // getNextStartedActivity below returns the intent started by the handbook click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View handbookItem = main.findViewById(R.id.ll_handbook);
        // For this account the handbook item is visible; MainActivityTest finds it GONE for
        // 13800000003.
        assertEquals(View.VISIBLE, handbookItem.getVisibility());
        handbookItem.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The handbook is built from the very intent the click started, so whatever MainActivity
        // put on it reaches the screen.
        BusinessHandbookActivity book = Robolectric.buildActivity(BusinessHandbookActivity.class, opened).setup().get();

        RecyclerView apps = book.findViewById(R.id.rv_menu_left);
        RecyclerView modules = book.findViewById(R.id.rv_menu_right);
        RecyclerView videos = book.findViewById(R.id.xrv_video);
        // app 1 "新人入门": "全部" and its two modules; its 12 videos newest first, a page of 10 (behind the header row)
        StubBackend.await(() -> videos.getAdapter().getItemCount() == 11);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("全部", Rows.text(Rows.row(modules, 0), R.id.tv_name));
        assertEquals("APP使用", Rows.text(Rows.row(modules, 2), R.id.tv_name));
        // Row 0 of the video list is the header, so row 1 is the newest video.
        assertEquals("客诉与诉求", Rows.text(Rows.row(videos, 1), R.id.tv_title));
        // A scroll with dy 1 asks for the next page: the remaining 2 of the 12 videos, plus the
        // header, give 13 rows.
        videos.onScrolled(0, 1); // scrolled to its end: the next page
        StubBackend.await(() -> videos.getAdapter().getItemCount() == 13);

        // Row 2 is the second module (row 0 is "全部"); choosing it reloads the list with that
        // module's 5 videos behind the header.
        Rows.row(modules, 2).findViewById(R.id.ll_item).performClick();
        StubBackend.await(() -> videos.getAdapter().getItemCount() == 6);
        Rows.row(videos, 2).findViewById(R.id.ll_item).performClick();
        Intent play = shadowOf(book).getNextStartedActivity();
        // The video's id travels to the player as the "videoId" string extra.
        assertEquals("9011", play.getStringExtra("videoId"));

        BusinessHandbookVideoActivity player = Robolectric.buildActivity(BusinessHandbookVideoActivity.class, play)
                .setup().get();
        assertEquals("订单与代客支付", Rows.text(player.getWindow().getDecorView(), R.id.tv_title));
        // String.valueOf turns a missing source into "null", so the assertion below fails with the
        // value as its message instead of throwing.
        String stream = String.valueOf(JZMediaManager.getCurrentDataSource());
        // The check stops at "sign=" because the signature's value is not predicted here; staffId
        // and the stored token must already be in the query.
        assertTrue(stream, stream.startsWith(System.getProperty("crm.server")
                + "/crm_app/server/crm.do?method=bible_video&videoId=9011&staffId=1004&tokenId="
                + SharedPreferencesUtils.getStringValue(SpCode.tokenId) + "&source=android&sign="));
        // The stub server answers the stream URL itself, so this checks the request the app
        // builds, not just its text.
        HttpURLConnection video = (HttpURLConnection) new URL(stream).openConnection();
        assertEquals("video/mp4", video.getContentType());
        try (InputStream in = video.getInputStream()) {
            // The body ends with the video id, which shows the server served video 9011 in
            // particular.
            assertTrue(new String(in.readAllBytes(), "US-ASCII").endsWith("ftypisom9011"));
        }
    }
}
