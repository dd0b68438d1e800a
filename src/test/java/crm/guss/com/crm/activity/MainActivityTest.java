/*
 * Robolectric tests that drive MainActivity against StubBackend. Each test logs a user in, starts
 * the screen through launch(), then uses StubBackend.await to poll until asynchronous results show
 * up (saved preferences, toasts, dialogs) before asserting. launch() and opened() work as a pair,
 * so each assertion reads only the intent the step just before it started. Two tests change
 * RxJava's IO scheduler to make backend answers arrive while the screen is still starting, and
 * they always reset the hook in a finally block so later tests keep the normal scheduler.
 */
package crm.guss.com.crm.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Queued intents are cleared first so an intent left over from an earlier launch is not read
     * by opened(); setup() takes the activity through create, start and resume.
     */
    private static MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Consumes the next started intent, so repeated calls each see a different start; it throws if
     * nothing was started.
     */
    private static String opened(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aStoredTokenLogsInAgainWithoutThePassword() {
        StubBackend.logIn("13800000003");
        // Blanking the saved name means the await below can pass only after the silent re-login
        // writes the name again.
        SharedPreferencesUtils.saveValue(SpCode.staffName, "");
        MainActivity main = launch();
        StubBackend.await(() -> "张伟".equals(SharedPreferencesUtils.getStringValue(SpCode.staffName)));
        // Null here means no other screen, such as the login screen, was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenTheBackendRefusesClearsTheLoginAndOpensTheLoginScreen() {
        StubBackend.logIn("13800000003");
        // Emptying the server's sessions makes the saved token unknown, so the backend refuses the
        // re-login.
        StubBackend.server.data.sessions.clear();
        MainActivity main = launch();
        StubBackend.await(() -> SharedPreferencesUtils.getStringValue(SpCode.staffId).isEmpty());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreferencesUtils.getStringValue(SpCode.tokenId).isEmpty());
        assertEquals(LoginActivity.class.getName(), opened(main));
    }

    @Test
    public void theDrawerOpensFromTheHomeHeadAndItsItemsOpenTheirScreens() {
        StubBackend.logIn("13800000003");
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        View left = main.findViewById(R.id.main_left_drawer_layout);
        main.findViewById(R.id.content).findViewById(R.id.civ_head).performClick();
        // Advancing the clock by a second lets the drawer's slide animation run before the last
        // frame is forced below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(left));

        assertEquals(View.GONE, left.findViewById(R.id.ll_handbook).getVisibility());
        // Each click is checked straight away with opened(), which takes that click's intent off
        // the queue before the next click.
        left.findViewById(R.id.ll_information).performClick();
        assertEquals(MyInfomationActivity.class.getName(), opened(main));
        left.findViewById(R.id.ll_changpwd).performClick();
        assertEquals(ChangPwdActivity.class.getName(), opened(main));
        left.findViewById(R.id.ll_aboutus).performClick();
        assertEquals(AboutUsActivity.class.getName(), opened(main));
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheBackendHoldsANewerVersion() {
        StubBackend.logIn("13800000003");
        ShadowDialog.reset();
        launch();
        // The update dialog comes from an asynchronous version check, so the test waits for it to
        // appear.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.number)).getText().toString());
        assertEquals("1. 首页新增待办统计\n2. 修复已知问题",
                ((TextView) update.findViewById(R.id.content)).getText().toString());
        update.findViewById(R.id.later).performClick();
        assertFalse(update.isShowing());

        // the backend's newest is the app's own version: the answers come in while the screen starts
        StubBackend.server.data.list("appVersions").removeIf(v -> v.get("number").getAsString().equals("1.0.1"));
        ShadowDialog.reset();
        // With IO work made immediate, the backend calls finish inside launch(), which covers
        // answers that arrive before the screen has finished starting.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            launch();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.reset();
        }
        // ShadowDialog was reset before this launch, so a null here means no dialog was shown at
        // all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedDownloadOfAnOptionalUpdateSaysSoAndKeepsTheAppRunning() {
        StubBackend.logIn("13800000003");
        // The storage permissions are granted and storage is reported as mounted, so the download
        // step is attempted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowDialog.reset();
        launch();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.now).performClick();
        // the backend's placeholder APK is not signed as this app, so the download fails
        StubBackend.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Checks that the process was not killed after the failed optional update.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
