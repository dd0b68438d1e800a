/*
 * Exercises the coupon-and-payment settle screen for order DD300002 against the stub backend. The
 * tests check the amount shown, the code the backend returns for a chosen method, and the coupon
 * bindings and order fields left in the stub data. open logs in, starts the screen and waits until
 * both the default total and the three methods are there. A test calls start alone when it edits
 * the stub data first. choose performs one full picker round trip, while clickRow clicks a picker
 * row by position.
 */
package crm.guss.com.crm.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.Consumer;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.order.PayMethods.codeShown;
import static crm.guss.com.crm.activity.order.PayMethods.shown;
import static crm.guss.com.crm.activity.order.PayMethods.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order DD300002 (135.00 with 5.00 freight) awaits payment; its store holds coupons 4002 5.00, 4003 freight 5.00,
 *  4008 goods 3.00 and 4007 category 6.00, each the first of its list. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeOrderActivityTest {

    @Test
    public void theChosenCouponsAreBoundAndAMethodOpensTheBackendsCodeWhileTheOrderStaysUnpaid() {
        PrivilegeOrderActivity settle = open();
        choose(settle, R.id.tv_youhuiquan, QuanActivity1.class,
                q -> clickRow(q, 0));
        assertEquals("已选：-5.00元", text(settle, R.id.tv_youhuiquan));
        // With the four first coupons chosen, 135.00 less 5.00 + 5.00 + 3.00 + 6.00 = 19.00 leaves
        // 116.00.
        assertEquals("116.00元", text(settle, R.id.tv_costmoney));

        tap(settle, "支付宝扫码收款");
        assertEquals("PAY:ali:DD300002:116.00", codeShown(settle, "DD300002", "支付宝"));
        JsonObject order = StubBackend.server.data.findBy("orders", "orderCode", "DD300002");
        assertEquals("3", order.get("orderStatus").getAsString());
        assertEquals("116.00", order.get("realPayMoney").getAsString());
        // Requesting a code binds every one of the four coupons to the order in the stub data,
        // while orderStatus stays at 3.
        for (String id : new String[]{"4002", "4003", "4007", "4008"}) {
            assertEquals("DD300002", StubBackend.server.data.find("coupons", id).get("orderCode").getAsString());
        }
    }

    @Test
    public void droppingCouponsRaisesTheAmountShownAndChargedAfterAWarningAboutUnusedOnes() {
        PrivilegeOrderActivity settle = open();
        choose(settle, R.id.tv_postage_youhuiquan, QuanActivity1.class,
                q -> q.findViewById(R.id.tv_quan_not_use).performClick());
        assertEquals("有1张可用", text(settle, R.id.tv_postage_youhuiquan));
        // The goods picker needs a row click and then the confirm button before it finishes with a
        // result.
        choose(settle, R.id.tv_product_youhuiquan, QuanActivity2.class, q -> {
            clickRow(q, 0);
            q.findViewById(R.id.btn_right).performClick();
        });
        // Dropping 4003 (5.00) and 4008 (3.00) raises 116.00 by 8.00 to 124.00. The total is
        // recomputed asynchronously, hence the wait.
        StubBackend.await(() -> text(settle, R.id.tv_costmoney).equals("124.00元"));

        tap(settle, "支付宝扫码收款");
        // With coupons left unused, the tap shows a confirm dialog first, and only its positive
        // button goes on to request the code.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("您还有优惠券未使用，是否确认支付?", ((TextView) warning.findViewById(R.id.txt_alert_msg)).getText());
        warning.findViewById(R.id.btn_alert_pos).performClick();
        assertEquals("PAY:ali:DD300002:124.00", codeShown(settle, "DD300002", "支付宝"));
        assertEquals("", StubBackend.server.data.find("coupons", "4003").get("orderCode").getAsString());
        assertEquals("", StubBackend.server.data.find("coupons", "4008").get("orderCode").getAsString());
    }

    @Test
    public void anUnavailableChannelListsTheDefaultMethodsAndOneOfThemGivesTheCode() {
        PrivilegeOrderActivity settle = open();
        assertEquals(Arrays.asList("支付宝扫码收款", "微信扫码收款", "收银台收款（yb）"), shown(settle));
        tap(settle, "收银台收款（yb）");
        // Tapping the yb method starts no screen, and its button leaves the list, which shrinks to
        // the other two methods.
        StubBackend.await(() -> shown(settle).size() == 2);
        assertEquals(Arrays.asList("支付宝扫码收款", "微信扫码收款"), shown(settle));
        assertNull(shadowOf(settle).getNextStartedActivity());

        tap(settle, "微信扫码收款");
        assertEquals("PAY:sand:DD300002:116.00", codeShown(settle, "DD300002", "微信"));
        assertEquals("3", StubBackend.server.data.findBy("orders", "orderCode", "DD300002").get("orderStatus").getAsString());
    }

    @Test
    public void anOrderWithCouponsAlreadyBoundShowsThemLockedAndPaysWithoutBindingAgain() {
        StubBackend.logIn("13800000003");
        // The order is edited before start so the screen loads it with coupon 4002 already bound:
        // 5.00 off leaves 130.00 of 135.00.
        JsonObject order = StubBackend.server.data.findBy("orders", "orderCode", "DD300002");
        order.addProperty("isGoToPay", "1");
        order.addProperty("couponMoney", "5.00");
        order.addProperty("realPayMoney", "130.00");
        StubBackend.server.data.find("coupons", "4002").addProperty("orderCode", "DD300002");
        PrivilegeOrderActivity settle = start();
        StubBackend.await(() -> text(settle, R.id.tv_costmoney).equals("130.00元"));
        assertEquals("已绑定：-5.00元", text(settle, R.id.tv_youhuiquan));
        // A bound coupon row opens no picker, so nothing is queued.
        settle.findViewById(R.id.tv_youhuiquan).performClick();
        assertNull(shadowOf(settle).getNextStartedActivity());

        StubBackend.await(() -> shown(settle).size() == 3);
        tap(settle, "支付宝扫码收款");
        assertEquals("PAY:ali:DD300002:130.00", codeShown(settle, "DD300002", "支付宝"));
    }

    private static PrivilegeOrderActivity open() {
        StubBackend.logIn("13800000003");
        PrivilegeOrderActivity settle = start();
        // Both conditions are needed because the amount and the method list arrive separately, and
        // the tests tap a method right away.
        StubBackend.await(() -> text(settle, R.id.tv_costmoney).equals("116.00元") && shown(settle).size() == 3);
        return settle;
    }

    private static PrivilegeOrderActivity start() {
        // Clearing the application's queue keeps an intent queued earlier from being taken as one
        // this screen started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(PrivilegeOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivilegeOrderActivity.class)
                        .putExtra("orderCode", "DD300002")).setup().get();
    }

    /** Taps a coupon row of the settle screen, acts on the picker it opens and hands the picker's result back. */
    private static <T extends Activity> void choose(PrivilegeOrderActivity settle, int row, Class<T> picker,
                                                    Consumer<T> choice) {
        settle.findViewById(row).performClick();
        Intent asked = shadowOf(settle).getNextStartedActivity();
        assertEquals(picker.getName(), asked.getComponent().getClassName());
        T quan = Robolectric.buildActivity(picker, asked).setup().get();
        choice.accept(quan);
        // The picker must have called finish during the choice. Its result code and intent are
        // read only after that, and receiveResult delivers them to the settle screen's
        // onActivityResult.
        assertTrue(quan.isFinishing());
        shadowOf(settle).receiveResult(asked, shadowOf(quan).getResultCode(), shadowOf(quan).getResultIntent());
    }

    private static void clickRow(Activity quan, int position) {
        ListView list = quan.findViewById(R.id.lv_quan);
        // The row view is made fresh by the adapter rather than taken from the laid-out list, so
        // any position can be clicked; the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
