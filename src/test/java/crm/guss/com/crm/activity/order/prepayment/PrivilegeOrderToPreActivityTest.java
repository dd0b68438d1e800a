/*
 * Runs the prepaid settle screen on DD395001, a fresh copy of DD300002 at status 3 made by prepaid
 * with the given deposit. The tests check the two ways settling can end: a balance screen that
 * collects the rest by payment code, or finishing with nothing left to pay. open logs in, adds the
 * order, clears the started-activity queue and builds the screen. order re-reads the copy from the
 * stub data, so the assertions see what the screen wrote back.
 */
package crm.guss.com.crm.activity.order.prepayment;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.order.PayMethods.codeShown;
import static crm.guss.com.crm.activity.order.PayMethods.shown;
import static crm.guss.com.crm.activity.order.PayMethods.tap;
import static crm.guss.com.crm.activity.order.prepayment.OrderDetailToPreActivityTest.prepaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A prepaid copy of DD300002: 135.00 less the deposit, less the store's four coupons (19.00). */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeOrderToPreActivityTest {

    @Test
    public void settlingWithCouponsLeavesTheBalanceToCollectByCode() {
        PrivilegeOrderToPreActivity settle = open("100.00");
        // 135.00 less the 100.00 deposit less 19.00 of coupons leaves 16.00.
        StubBackend.await(() -> text(settle, R.id.tv_costmoney).equals("16.00元"));
        settle.findViewById(R.id.fukuan3).performClick();
        // The next screen starts only after the backend replies, so the wait peeks without
        // consuming the intent.
        StubBackend.await(() -> shadowOf(settle).peekNextStartedActivity() != null);

        Intent balance = shadowOf(settle).getNextStartedActivity();
        // The balance is collected on a second instance of the same activity, built from the
        // queued intent.
        assertEquals(PrivilegeOrderToPreActivity.class.getName(), balance.getComponent().getClassName());
        PrivilegeOrderToPreActivity pay = Robolectric.buildActivity(PrivilegeOrderToPreActivity.class, balance)
                .setup().get();
        StubBackend.await(() -> text(pay, R.id.tv_othermoney).equals("16.00元") && shown(pay).size() == 3);
        assertEquals("补缴金额", text(pay, R.id.tv_moneydesc));
        tap(pay, "支付宝扫码收款");
        assertEquals("PAY:ali:DD395001:16.00", codeShown(pay, "DD395001", "支付宝"));
        // Asking for the code leaves the order at status 3.
        assertEquals("3", order().get("orderStatus").getAsString());
    }

    @Test
    public void aDepositCoveringTheOrderEndsTheSettlingWithNothingToCollect() {
        PrivilegeOrderToPreActivity settle = open("135.00");
        // The category coupon showing its 6.00 marks that the coupons have loaded before the tap.
        StubBackend.await(() -> text(settle, R.id.tv_special_youhuiquan).equals("已选：-6.00元"));
        settle.findViewById(R.id.fukuan3).performClick();
        // With the deposit covering all 135.00, the screen finishes itself and starts nothing.
        StubBackend.await(settle::isFinishing);
        assertNull(shadowOf(settle).getNextStartedActivity());
        // The stub copy ends marked isGoToPay 1, with realPayMoney 0.00.
        assertEquals("1", order().get("isGoToPay").getAsString());
        assertEquals("0.00", order().get("realPayMoney").getAsString());
    }

    private static PrivilegeOrderToPreActivity open(String deposit) {
        StubBackend.logIn("13800000003");
        prepaid("DD395001", 3, deposit, "0.00");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(PrivilegeOrderToPreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivilegeOrderToPreActivity.class)
                        .putExtra("orderCode", "DD395001").putExtra("orderStatus", 3)).setup().get();
    }

    private static JsonObject order() {
        return StubBackend.server.data.findBy("orders", "orderCode", "DD395001");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
