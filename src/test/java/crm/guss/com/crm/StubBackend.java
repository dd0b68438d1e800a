package crm.guss.com.crm;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.Data;
import backend.StubServer;
import crm.guss.com.crm.activity.LoginActivity;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub backend for the tests: started once on a free port of 127.0.0.1, with the app's crm.server setting
 * pointed at it.
 */
public final class StubBackend {
    /**
     * The static block runs once per class loader, so all tests share one server.
     */
    public static final StubServer server;

    static {
        try {
            // Port 0 lets the system pick a free port.
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Only code that reads crm.server after this class is loaded sees the stub's address.
        System.setProperty("crm.server", "http://127.0.0.1:" + server.getPort());
    }

    private StubBackend() {
    }

    /** Seeds the backend afresh, then logs in on the login screen as the staff member (password 123456). */
    public static void logIn(String mobile) {
        Data seeded = Data.load();
        // The tables are refilled in place, so the server keeps its own map; clearing sessions
        // makes earlier tokens unknown.
        server.data.tables.clear();
        server.data.tables.putAll(seeded.tables);
        server.data.sessions.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("123456");
        // The agreement must be ticked before the login button.
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // Done once a non-empty token is stored.
        await(() -> !SharedPreferencesUtils.getStringValue(SpCode.tokenId).isEmpty());
    }

    /**
     * Runs the main looper (where the app's calls answer) until done holds, for at most thirty seconds (a busy
     * machine); then lets an answer already on its way (the backend changes its data before it answers) reach the
     * screen.
     */
    public static void await(BooleanSupplier done) {
        // The 30 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the stub backend in time");
            }
            // Replies are delivered on the main looper, so it must be run for done ever to change.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            // The backend changes its data before it answers, so an answer can still be in flight
            // after done holds; this gives it time to reach the screen.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
