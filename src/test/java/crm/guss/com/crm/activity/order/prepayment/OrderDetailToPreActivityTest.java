/*
 * Checks the prepaid-order detail screen: the status text, the deposit and the refund or
 * supplement figures it shows, and whether its payment entry opens the prepaid settle screen with
 * the order code and status. prepaid adds such orders to the stub data as copies of DD300002, and
 * the prepaid settle tests use it too. open builds the detail screen and waits for its reply.
 * assertSettleOpens taps the payment entry and checks the queued intent.
 */
package crm.guss.com.crm.activity.order.prepayment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailToPreActivityTest {

    @Test
    public void aPrepaidOrderAwaitingSettlementShowsTheDepositAndOffersToSettle() {
        StubBackend.logIn("13800000003");
        // Status 3, with a 100.00 deposit and nothing paid yet.
        prepaid("DD395001", 3, "100.00", "0.00");
        OrderDetailToPreActivity detail = open("DD395001");
        assertEquals("预-待结算", text(detail, R.id.tv_order_status));
        assertEquals("100.00元", text(detail, R.id.tv_order_preMoney));
        RecyclerView deposits = detail.findViewById(R.id.rv_preMoney);
        // The deposit list fills asynchronously, one row per deposit.
        StubBackend.await(() -> deposits.getChildCount() == 1);
        assertEquals("100.00", ((TextView) deposits.getChildAt(0).findViewById(R.id.tv_premoney)).getText().toString());

        assertSettleOpens(detail, "DD395001", 3);
    }

    @Test
    public void aSettledPrepaidOrderOffersTheRefundOnlyWhenTheDepositExceededIt() {
        StubBackend.logIn("13800000003");
        // A realPayMoney of -20.00 is shown unsigned, as a 20.00 refund.
        prepaid("DD395002", 4, "155.00", "-20.00");
        OrderDetailToPreActivity refund = open("DD395002");
        assertEquals("预-已结算-申请退款", text(refund, R.id.tv_order_status));
        assertEquals("退款金额", text(refund, R.id.tv_prementDesc));
        assertEquals("20.00元", text(refund, R.id.tv_prementMoney));
        assertSettleOpens(refund, "DD395002", 4);
        // The settle screen is built from a fresh intent with status 4, because assertSettleOpens
        // has already consumed the queued one.
        PrivilegeOrderToPreActivity settle = Robolectric.buildActivity(PrivilegeOrderToPreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivilegeOrderToPreActivity.class)
                        .putExtra("orderCode", "DD395002").putExtra("orderStatus", 4)).setup().get();
        StubBackend.await(() -> text(settle, R.id.tv_othermoney).equals("20.00元"));
        assertEquals("退款金额", text(settle, R.id.tv_moneydesc));
        // With a refund due, the settle button is disabled.
        assertFalse(settle.findViewById(R.id.fukuan3).isEnabled());

        // DD300009 is used as it stands in the stub data and needs no prepaid copy.
        OrderDetailToPreActivity done = open("DD300009");
        assertEquals("预-已完成", text(done, R.id.tv_order_status));
        assertEquals("已补缴金额", text(done, R.id.tv_prementDesc));
        assertNotEquals(View.VISIBLE, done.findViewById(R.id.ll_payment_code).getVisibility());
    }

    /** A prepaid copy of DD300002 (store 2001, 135.00 to pay) of staff 1003 with a deposit paid. */
    static void prepaid(String code, int status, String prepayMoney, String realPayMoney) {
        // deepCopy leaves the stored DD300002 unchanged. The copy keeps its store, lines and
        // totals, and only the fields set below differ.
        JsonObject o = StubBackend.server.data.findBy("orders", "orderCode", "DD300002").deepCopy();
        // A fresh id from nextId keeps the copy from sharing an id with another order in the list.
        o.addProperty("id", StubBackend.server.data.nextId("orders"));
        o.addProperty("orderCode", code);
        o.addProperty("orderType", 3);
        o.addProperty("orderStatus", status);
        o.addProperty("prepayMoney", prepayMoney);
        o.addProperty("prepayTime", "2000-01-01 08:00:00");
        o.addProperty("realPayMoney", realPayMoney);
        StubBackend.server.data.list("orders").add(o);
    }

    private static void assertSettleOpens(OrderDetailToPreActivity detail, String orderCode, int status) {
        // Clearing first makes the check read the intent of this click, not one queued by an
        // earlier screen in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View pay = detail.findViewById(R.id.ll_payment_code);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrivilegeOrderToPreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderCode, next.getStringExtra("orderCode"));
        // orderStatus travels as an int extra, and 0 is what a missing extra would read as.
        assertEquals(status, next.getIntExtra("orderStatus", 0));
    }

    private static OrderDetailToPreActivity open(String orderCode) {
        OrderDetailToPreActivity detail = Robolectric.buildActivity(OrderDetailToPreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailToPreActivity.class)
                        .putExtra("orderCode", orderCode)).setup().get();
        StubBackend.await(() -> !text(detail, R.id.tv_order_number).isEmpty());
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
