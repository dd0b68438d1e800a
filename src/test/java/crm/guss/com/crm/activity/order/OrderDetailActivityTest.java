/*
 * Drives the order detail screen against the stub backend and checks what it shows for orders in
 * three states, and where its payment entry leads. Each test logs in as the same staff number.
 * open then builds the screen from an intent that carries only the order code, and waits until the
 * order number is filled, which marks the detail reply as drawn. Every text check reads a TextView
 * of the screen by its id.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void anOrderAwaitingPaymentShowsItsLinesAndMoneyAndOffersToSettleIt() {
        StubBackend.logIn("13800000003");
        OrderDetailActivity detail = open("DD300002");
        assertEquals("待支付", text(detail, R.id.tv_order_status));
        // For DD300002 the figures add up: one line of two units at 130.00 plus 5.00 freight gives
        // the 135.00 total.
        assertEquals("135.00元", text(detail, R.id.tv_order_totalMoney));
        assertEquals("5.00元", text(detail, R.id.tv_order_postMoney));
        assertEquals("135.00", text(detail, R.id.tv2_shouldPayMoney));
        assertEquals("135.00", text(detail, R.id.tv1_realPayMoney)); // still to pay
        RecyclerView lines = detail.findViewById(R.id.recyclerview);
        // The line list fills only after the reply is bound, so its rows are read once the wait
        // sees exactly one child.
        StubBackend.await(() -> lines.getChildCount() == 1);
        assertEquals("大豆油", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("130.00", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_totalAllMoney)).getText().toString());

        View pay = detail.findViewById(R.id.ll_payment_code);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // The click only queues an intent. getNextStartedActivity takes it off the queue, so the
        // target class and order code can be checked without running the settle screen.
        pay.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrivilegeOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DD300002", next.getStringExtra("orderCode"));
    }

    @Test
    public void paidAndNewOrdersOfferNoPayment() {
        StubBackend.logIn("13800000003");
        OrderDetailActivity paid = open("DD300001");
        assertEquals("已支付", text(paid, R.id.tv_order_status));
        // assertNotEquals lets GONE and INVISIBLE both pass, so either way of hiding the payment
        // entry satisfies the test.
        assertNotEquals(View.VISIBLE, paid.findViewById(R.id.ll_payment_code).getVisibility());
        OrderDetailActivity created = open("DD300003");
        assertEquals("今日新建", text(created, R.id.tv_order_status));
        assertNotEquals(View.VISIBLE, created.findViewById(R.id.ll_payment_code).getVisibility());
    }

    private static OrderDetailActivity open(String orderCode) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("orderCode", orderCode)).setup().get();
        // An empty order number means the reply is not drawn yet; returning earlier would let the
        // assertions read blank views.
        StubBackend.await(() -> !text(detail, R.id.tv_order_number).isEmpty());
        return detail;
    }

    private static String text(OrderDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
