/*
 * Drives the app through Robolectric from the login form to each screen reachable from the home
 * and store hub, using a stubbed backend and touch events dispatched at each control's centre.
 * Each touch clears the queue of started activities, scrolls the control into view, asserts it is
 * reachable, sends a down and an up, then lets the main looper settle. The opened method then
 * takes the intent that touch started, builds that activity and walks its view tree with check.
 * That check relies on reachable, topmost and within to find controls of zero size, off the screen
 * or covered. Calls must alternate touch then opened, since touch empties the queue that opened
 * reads.
 */
package crm.guss.com.crm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk from the start on a phone of 360 by 740 dp: logging in, the tabs, the drawer, the home's entries, the QR
 * dialog and the store hub's entries, each reached by a touch at the middle of its control; every screen reached is
 * checked for controls that are 0 px, off the screen or under another view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlWithinThreeTouchesOfTheStartCanBeTouched() {
        // The backend is primed for this account before any screen exists; the stored token is
        // then emptied so the later wait can tell when a fresh login has saved one.
        StubBackend.logIn("13800000001");
        SharedPreferencesUtils.saveValue(SpCode.tokenId, "");
        // With no token, setting up MainActivity starts the login screen, which opened takes from
        // the started-activity queue.
        Activity login = opened(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.et_account_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("123456");
        touch(login, R.id.iv_agree);
        touch(login, R.id.btn_login);
        // Login completes asynchronously, so the walk blocks until a non-empty token has been
        // stored.
        StubBackend.await(() -> !SharedPreferencesUtils.getStringValue(SpCode.tokenId).isEmpty());
        Activity main = opened(login);
        // Tabs switch content inside the same activity and start nothing, so the whole window is
        // checked after each touch instead of calling opened.
        for (int tab : new int[] {R.id.ll_yeji, R.id.ll_paiming, R.id.ll_home}) {
            touch(main, tab);
            check(main.getWindow().getDecorView());
        }
        touch(main, R.id.civ_head);
        // One second of looper time lets the drawer finish opening before its tree is measured;
        // the same wait after closing keeps it from covering the home entries touched next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        check(main.findViewById(R.id.main_left_drawer_layout));
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.main_drawer_layout)).closeDrawers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        touch(main, R.id.iv_qrcode);
        // The QR control shows a dialog, not an activity, so the dialog's own window is checked
        // and then dismissed.
        Dialog qr = ShadowDialog.getLatestDialog();
        check(qr.getWindow().getDecorView());
        qr.dismiss();
        // Each entry is touched on main again; the screen it opens is checked and dropped, and
        // touch clears the queue so every opened sees only its own entry's intent.
        for (int entry : new int[] {R.id.iv_news, R.id.ll_visit, R.id.ll_order, R.id.ll_delivery, R.id.ll_customer,
                R.id.ll_customer_appeal, R.id.ll_goods_template, R.id.ll_order_invoice}) {
            touch(main, entry);
            opened(main);
        }
        touch(main, R.id.ll_store);
        Activity hub = opened(main);
        for (int entry : new int[] {R.id.ll_selfsea, R.id.ll_need_attention_shop, R.id.ll_drop_coming_shop,
                R.id.ll_drop_history_shop, R.id.ll_will_close_shop, R.id.ll_close_shop, R.id.ll_review_closed_shop,
                R.id.ll_review_wait_shop, R.id.ll_review_wait_shop_tostaff, R.id.ll_customer, R.id.ll_allsea,
                R.id.ll_add, R.id.ll_visit_order, R.id.ll_visit_staff}) {
            touch(hub, entry);
            opened(hub);
        }
    }

    /** Opens the screen that from has just started, lets its answers come and checks it. */
    private static Activity opened(Activity from) {
        // Takes the oldest intent started since the last touch; null means the touch started
        // nothing and fails the test with the caller's class name.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next);
        Activity screen;
        try {
            // The intent is passed to the builder so the new screen receives its extras; setup
            // runs it through to resumed.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
        check(screen.getWindow().getDecorView());
        return screen;
    }

    private static void settle() {
        // Ten idle rounds with a pause between them let answers posted from other threads run; the
        // final 500 ms also runs delayed messages.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Touches the middle of the control as a finger would, after checking it can be touched. */
    private static void touch(Activity screen, int id) {
        // Without this clear, an intent left over from an earlier touch would be taken by the next
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View control = screen.findViewById(id);
        // Asks the parents, immediately, to scroll the whole control into view before its position
        // is read.
        control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = reachable(control);
        View root = control.getRootView();
        long now = SystemClock.uptimeMillis();
        // Both events use the same down time and point and are sent to the root, so hit testing
        // and any overlapping views decide who gets them, as for a finger; a control at (20, 100)
        // sized 80 by 40 is touched at (60, 120).
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        settle();
    }

    /** Each shown control of the tree (a view with a click listener, a text with words) can be seen and reached. */
    private static void check(View view) {
        check(view, false);
    }

    private static void check(View view, boolean scrolled) {
        // A view hidden itself or through an ancestor is skipped along with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        boolean filled = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null;
        if (view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).length() > 0 || filled) {
            // Inside a scrolling container a view may rightly lie outside the visible area, so it
            // and filled containers or images get only a size check; other clickable or worded
            // views must pass the full reachability test.
            if (scrolled || filled) {
                assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            } else {
                reachable(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Once any ancestor scrolls, the flag stays true for every descendant below it.
                check(((ViewGroup) view).getChildAt(i), scrolled || scrolls(view));
            }
        }
    }

    /** The middle of the view in its window, if it is on the screen and the topmost view there is it or its own. */
    private static int[] reachable(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        at[0] += view.getWidth() / 2;
        at[1] += view.getHeight() / 2;
        assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // The centre, not the whole view, must fall inside the root's bounds.
        assertTrue(name(view) + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth()
                && at[1] < root.getHeight());
        View top = topmost(root, at[0], at[1]);
        // A hit on a descendant, such as the text of a row, or on an ancestor, such as a row over
        // plain text, both count; a null hit fails and is reported as under nothing.
        if (within(top, view) || within(view, top)) {
            return at;
        }
        throw new AssertionError(name(view) + " is under " + name(top));
    }

    /** Whether inner is outer or lies inside it. */
    private static boolean within(View inner, View outer) {
        // The climb ends at the first parent that is not a View, the window's root.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static View topmost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, since later children are drawn above earlier
            // ones; the first non-null hit wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View top = topmost(((ViewGroup) view).getChildAt(i), x, y);
                if (top != null) {
                    return top;
                }
            }
        }
        // A view that is neither clickable nor has a background lets the hit fall through to its
        // parent or earlier siblings.
        return view.isClickable() || view.getBackground() != null ? view : null;
    }

    private static boolean scrolls(View view) {
        return view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof android.widget.HorizontalScrollView || view instanceof android.widget.AdapterView
                || view instanceof androidx.recyclerview.widget.RecyclerView
                || view instanceof androidx.viewpager.widget.ViewPager;
    }

    private static String name(View view) {
        // The context's class names the screen in failure messages; null prints as nothing.
        return view == null ? "nothing" : view.getContext().getClass().getSimpleName() + ": " + id(view);
    }

    private static String id(View view) {
        // Views without an id fall back to their toString; text views also show their current
        // text.
        String id = view.getId() == View.NO_ID ? String.valueOf(view)
                : view.getResources().getResourceEntryName(view.getId());
        return view instanceof TextView ? id + " '" + ((TextView) view).getText() + "'" : id;
    }
}
