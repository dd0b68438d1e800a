/*
 * Tests the change-password screen against the stub backend. A successful change clears the stored
 * token and sends the user to the login screen, where only the new password is accepted. A wrong
 * old password or a mismatched repeat is refused with a toast and leaves the login in place.
 */
package crm.guss.com.crm.activity;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.fragment.Rows;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangPwdActivityTest {

    /**
     * Builds a fresh screen on each call, so all three fields start empty, then fills them and
     * presses save. The screen is returned so callers can read what it started.
     */
    private static ChangPwdActivity change(String old, String password, String again) {
        ChangPwdActivity screen = Robolectric.buildActivity(ChangPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_pwd_old)).setText(old);
        ((EditText) screen.findViewById(R.id.et_pwd_new)).setText(password);
        ((EditText) screen.findViewById(R.id.et_pwd_new_again)).setText(again);
        screen.findViewById(R.id.btn_save_pwd).performClick();
        return screen;
    }

    /**
     * An empty token means the app holds no login; the tests wait on this changing.
     */
    private static String token() {
        return SharedPreferencesUtils.getStringValue(SpCode.tokenId);
    }

    @Test
    public void aChangedPasswordWorksForTheNextLoginAndTheOldOneIsRefused() {
        StubBackend.logIn("13800000004");
        // Clears earlier started activities so the assertion below sees the LoginActivity this
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // 123456 is the current password: after the change it is refused, and 654321 is accepted.
        ChangPwdActivity screen = change("123456", "654321", "654321");
        assertEquals("陈静", Rows.text(screen.getWindow().getDecorView(), R.id.tv_account));
        // The change is answered asynchronously; clearing the token is the sign that it succeeded.
        StubBackend.await(() -> token().isEmpty());
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        LoginActivityTest.logIn("13800000004", "123456", true);
        StubBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivityTest.logIn("13800000004", "654321", true);
        StubBackend.await(() -> !token().isEmpty());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchedRepeatIsRefusedBeforeAnythingIsSent() {
        StubBackend.logIn("13800000004");
        // These toasts are read at once with no await, so both refusals happen on the click
        // itself; the token staying set afterwards shows no logout followed.
        change("111111", "654321", "654321");
        assertEquals("原始密码输入有误", ShadowToast.getTextOfLatestToast());
        change("123456", "654321", "654320");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(token().isEmpty());
    }
}
