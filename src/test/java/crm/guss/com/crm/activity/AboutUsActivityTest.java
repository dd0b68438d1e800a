/*
 * Checks the about screen against the stub backend. The first case shows the app version, taps
 * version check, and expects a dialog offering the backend's newer version. Tapping its update
 * button must lead to an install intent through the app's file provider for the downloaded
 * package, whose bytes must match what the backend serves. The second case taps the QR code, the
 * service terms and the privacy entry in turn. It checks that the picture loaded, that the terms
 * text equals the backend's seeded description, and that the policy page URL is built from
 * crm.server and its contents come from the backend.
 */
package crm.guss.com.crm.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.fragment.Rows;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void checkingTheVersionOffersTheBackendsNewerOneAndInstallsTheDownload() throws Exception {
        // Logging in also reseeds the backend data, so each case starts from the same data.
        StubBackend.logIn("13800000003");
        // Permissions and a mounted external storage are set up first so the download can be
        // written and installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Drops activities started during login, so the lookup after the download sees only the
        // installer intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0.0", Rows.text(about.getWindow().getDecorView(), R.id.tv_app_version));
        // Clears recorded dialogs so the wait below can only match the dialog opened by this
        // click.
        ShadowDialog.reset();
        about.findViewById(R.id.ll_check_version).performClick();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.number)).getText().toString());

        update.findViewById(R.id.now).performClick();
        StubBackend.await(() -> {
            // Advances the looper clock a second on each poll so delayed steps of the download get
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(about).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("crm.guss.com.crm.Fileprovider", install.getData().getAuthority());
        // The file name carries the offered version, so 1.0.1 gives guoss_crmV1.0.1.apk in the
        // app's external files directory.
        File apk = new File(about.getExternalFilesDir(null), "guoss_crmV1.0.1.apk");
        assertEquals("placeholder apk guoss_crm 1.0.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void theAppCodeTheServiceTermsAndThePrivacyPolicyShow() throws IOException {
        StubBackend.logIn("13800000003");
        AboutUsActivity about;
        // Runs io-scheduler work on the calling thread while the screen is built, so work started
        // during setup is done when setup returns; the hook is reset in finally so later code gets
        // the normal scheduler.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.reset();
        }
        about.findViewById(R.id.ll_crm_qrcode).performClick();
        // The latest dialog is the one the QR click just opened.
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.piccode);
        StubBackend.await(() -> code.getDrawable() != null); // the picture of crm_app_qr_code_android_url
        // The drawable must not come from the error resource, which shows that the picture itself
        // loaded.
        assertNotEquals(R.mipmap.error_qrcode_icon, shadowOf(code.getDrawable()).getCreatedFromResId());

        about.findViewById(R.id.ll_service).performClick();
        PopupWindow terms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Waits for the title, which shows the answer has reached the popup before its content is
        // compared.
        StubBackend.await(() -> "服务条款".equals(Rows.text(terms.getContentView(), R.id.tv_msg_title)));
        // The expected text is read from the backend's seeded row, so the check follows the data
        // instead of a copy of it.
        assertEquals(StubBackend.server.data.findBy("descs", "code", "3301#FWTK-DESC").get("desc").getAsString(),
                Rows.text(terms.getContentView(), R.id.tv_msg_content));

        about.findViewById(R.id.ll_safety).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        // Builds the policy activity from the intent the click produced, so it sees the same
        // extras.
        SafetyDescActivity policy = Robolectric.buildActivity(SafetyDescActivity.class, privacy).setup().get();
        String page = shadowOf((WebView) policy.findViewById(R.id.wb)).getLastLoadedUrl();
        assertEquals(System.getProperty("crm.server") + "/crm_privacy_desc02.html", page);
        // Fetches the page from the backend over HTTP to check that it serves the policy text.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<p>本应用会收集您的位置信息用于拜访签到"));
        }
    }
}
