package crm.guss.com.crm;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub backend for the tests: started once on a free port of 127.0.0.1, with the app's crm.server setting
 * pointed at it.
 */
public final class StubBackend {
    public static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("crm.server", "http://127.0.0.1:" + server.getPort());
    }

    private StubBackend() {
    }

    /** Runs the main looper (where the app's calls answer) until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the stub backend in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
