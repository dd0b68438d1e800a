package crm.guss.com.crm.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.utils.Md5Utils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Package-private so ChangPwdActivityTest can reuse it. Without agree the privacy checkbox
     * stays unticked and the login is refused on the device.
     */
    static LoginActivity logIn(String mobile, String password, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText(password);
        if (agree) {
            login.findViewById(R.id.iv_agree).performClick();
        }
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static String pref(String key) {
        return SharedPreferencesUtils.getStringValue(key);
    }

    @Test
    public void launcherSendsANewUserToLogInAndTheRightPasswordOpensTheMainScreenOfTheStaffMember() {
        // Only the stub server is touched here: nobody is logged in, unlike the tests that call
        // StubBackend.logIn.
        StubBackend.server.getPort();
        // With no stored token, the launcher's first act is to open the login screen.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null); // the version check answers a new user too
        // a crash is kept for the next start
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("坏了"));
        assertTrue(pref(SpCode.ExceptionData).contains("坏了"));

        LoginActivity login = logIn("13800000003", "123456", true);
        StubBackend.await(() -> !pref(SpCode.tokenId).isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1003", pref(SpCode.staffId));
        // The password is stored as its MD5, never as typed.
        assertEquals(Md5Utils.GetMD5Code("123456"), pref(SpCode.staffPwd));
        assertEquals("3", pref(SpCode.staffGrade));
        assertEquals("3301", pref(SpCode.websiteNode));
        assertFalse(pref(SpCode.secretKey).isEmpty());
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // Once a login is stored, MainActivity starts no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView drawerName = main.findViewById(R.id.main_left_drawer_layout).findViewById(R.id.tv_name);
        assertEquals("张伟", drawerName.getText().toString());
    }

    @Test
    public void aRefusedLoginShowsTheBackendsReasonAndStoresNothing() {
        StubBackend.server.getPort();
        LoginActivity login = logIn("13800000003", "123456", false);
        // Read without waiting: the missing agreement is refused before anything is sent.
        assertEquals("同意相关隐私政策才可登录", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("654321");
        // The wrong password with agreement ticked reaches the backend, whose reason is shown as
        // the toast.
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pref(SpCode.tokenId).isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void exitLogsOutOnTheBackendAndTheLauncherAsksForThePasswordAgain() {
        StubBackend.logIn("13800000003");
        String token = pref(SpCode.tokenId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_exit).performClick();
        StubBackend.await(() -> pref(SpCode.tokenId).isEmpty());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Exit also ends the session on the backend, not just in the stored preferences.
        assertFalse(StubBackend.server.data.sessions.containsKey(token));
        assertTrue(pref(SpCode.staffMobile).isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // A fresh launch with nothing stored goes back to the login screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
