/*
 * Robolectric tests of MainActivity's home page: the counting boxes and their show-all links, the
 * unread-message dot, the QR code carousel and the tiles that open each area. home() logs a user
 * in and builds MainActivity, and opened() reads which activity was started last. Expected counts
 * follow the seeded StubBackend data, and results are awaited because loading runs off the main
 * thread. Two tests swap RxJava's IO scheduler through RxJavaHooks and reset it in finally, so
 * later tests get the default scheduler back even when an assertion fails.
 */
package crm.guss.com.crm.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.activity.customer.CustomerAppealListActivity;
import crm.guss.com.crm.activity.customer.CustomerComplaintListActivity;
import crm.guss.com.crm.activity.delivery.DeliveryActivity;
import crm.guss.com.crm.activity.invoice.InvoiceActivity;
import crm.guss.com.crm.activity.news.NewsCenterActivity;
import crm.guss.com.crm.activity.order.OrderActivity;
import crm.guss.com.crm.activity.purchase_template.ProductTemplateActivity;
import crm.guss.com.crm.activity.store.StoreActivity;
import crm.guss.com.crm.activity.store.StoreNeedAttentionActivity;
import crm.guss.com.crm.activity.visit.VisitActivity;
import crm.guss.com.crm.activity.visit.VisitPlanListActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Clears the queue of started activities before building, so opened() reads only what this
     * screen starts and not intents left over from an earlier home() call in the same test.
     */
    private static ActivityController<MainActivity> home(String mobile) {
        StubBackend.logIn(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String opened(MainActivity main) {
        // Consumes one queued Intent per call; if nothing was started it is null and getComponent
        // throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theBoxesShowWhatTheBackendCountsAndEachShowAllOpensItsList() {
        MainActivity main = home("13800000003").get();
        View page = main.findViewById(R.id.content);
        assertEquals("张伟", Rows.text(page, R.id.tv_name));
        RecyclerView boxes = page.findViewById(R.id.containBox);
        // The six boxes appear only once their counts have loaded.
        StubBackend.await(() -> boxes.getAdapter().getItemCount() == 6);

        // 1003's visits: 5002 and 5008 planned today, 5008 made; 5002 and 5003 not made yet
        View plans = Rows.row(boxes, 0);
        assertEquals("拜访计划", Rows.text(plans, R.id.title_name));
        assertEquals("今日计划", Rows.text(plans, R.id.t1));
        // Today's plans are 5002 and 5008, so 2; only 5008 was made (c2 = 1); 5002 and 5003 are
        // still open (c3 = 2).
        assertEquals("2", Rows.text(plans, R.id.c1));
        assertEquals("1", Rows.text(plans, R.id.c2));
        assertEquals("2", Rows.text(plans, R.id.c3));
        // stores needing attention: 2001 owes (order 3002 unpaid), 2003 ordered less in the last 30 days
        View attention = Rows.row(boxes, 1);
        // c1 counts owing stores (only 2001) and c2 counts stores ordering less (only 2003); this
        // box has no third line, so l3 is hidden.
        assertEquals("1", Rows.text(attention, R.id.c1));
        assertEquals("1", Rows.text(attention, R.id.c2));
        assertEquals(View.GONE, attention.findViewById(R.id.l3).getVisibility());

        Class<?>[] lists = {VisitPlanListActivity.class, StoreNeedAttentionActivity.class, OrderActivity.class,
                DeliveryActivity.class, CustomerComplaintListActivity.class, CustomerAppealListActivity.class};
        // Box i must open lists[i], so the array order has to follow the order of the boxes.
        for (int i = 0; i < lists.length; i++) {
            Rows.row(boxes, i).findViewById(R.id.showAll).performClick();
            assertEquals(lists[i].getName(), opened(main));
        }

        // a group leader's boxes count their own, as the lists they open show them: 1002 holds no owing store and
        // no store ordering less, and has no unpaid order (2001, 2003 and 3002 are 1003's)
        View leaders = home("13800000002").get().findViewById(R.id.content);
        RecyclerView own = leaders.findViewById(R.id.containBox);
        StubBackend.await(() -> own.getAdapter().getItemCount() == 6);
        // The three counts are joined into one string so a single failure shows all of them: the
        // attention box's c1 and c2 and the orders box's c3 are all expected to be 0.
        assertEquals("0|0|0", Rows.text(Rows.row(own, 1), R.id.c1) + "|" + Rows.text(Rows.row(own, 1), R.id.c2)
                + "|" + Rows.text(Rows.row(own, 2), R.id.c3));
    }

    @Test
    public void theUnreadDotFollowsTheBackendsCount() {
        StubBackend.logIn("13800000003");
        // Setting every message of 1003 to status 1 before the build makes the first count zero,
        // so the dot starts hidden; the next step sets one message back to 0 to make it show.
        for (JsonObject message : StubBackend.server.data.where("notifyMsgs", "staffId", "1003")) {
            message.addProperty("status", 1);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View dot = main.get().findViewById(R.id.iv_my_message_dian);
        StubBackend.await(() -> dot.getVisibility() == View.GONE);

        StubBackend.server.data.find("notifyMsgs", "8401").addProperty("status", 0);
        // Pausing and resuming is expected to fetch the count again; without this step the dot
        // would keep its first state.
        main.pause().resume();
        StubBackend.await(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theQrCodeCarouselHasEachAppCodeAndTheTilesOpenTheirAreas() {
        MainActivity main;
        // With the IO scheduler made immediate, the code request runs while setup() is on the
        // stack, and idling the main looper then runs whatever it posted back, so the codes are in
        // place before the tap.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            main = home("13800000003").get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.reset();
        }
        View page = main.findViewById(R.id.content);
        page.findViewById(R.id.iv_qrcode).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        assertEquals(true, codes.isShowing());
        // The carousel's point container holds one indicator per code, 2 here.
        assertEquals(2, ((LinearLayout) codes.findViewById(R.id.point_container)).getChildCount());

        int[] tiles = {R.id.iv_news, R.id.ll_store, R.id.ll_visit, R.id.ll_order, R.id.ll_delivery, R.id.ll_customer,
                R.id.ll_customer_appeal, R.id.ll_goods_template, R.id.ll_order_invoice};
        Class<?>[] areas = {NewsCenterActivity.class, StoreActivity.class, VisitActivity.class, OrderActivity.class,
                DeliveryActivity.class, CustomerComplaintListActivity.class, CustomerAppealListActivity.class,
                ProductTemplateActivity.class, InvoiceActivity.class};
        // tiles and areas are paired by index, nine of each; each click must start the matching
        // activity.
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            assertEquals(areas[i].getName(), opened(main));
        }
    }

    @Test
    public void aTapOnTheQrCodeBeforeTheCodesHaveComeShowsNothing() {
        StubBackend.logIn("13800000003");
        // The executor drops every task, so requests on the IO scheduler never run and the codes
        // never arrive before the tap.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(request -> { }));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.content).findViewById(R.id.iv_qrcode).performClick();
        } finally {
            RxJavaHooks.reset();
        }
        // Passes when no dialog was shown, or when every shown dialog lacks point_container, the
        // view that marks the carousel.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertEquals(null, shown.findViewById(R.id.point_container));
        }
    }
}
