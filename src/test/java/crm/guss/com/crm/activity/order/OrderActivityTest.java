/*
 * Robolectric tests of the order list for one salesman, run against StubBackend. The first test
 * copies a seed order three times with older dates so the list has a second page. It scrolls to
 * that page, opens the oldest order, and checks that coming back reloads the first page. The
 * unpaid filter must then leave one order that opens its detail. The second test checks that each
 * sort and filter button gets its orders from the stub. codes reads the order numbers of the rows
 * currently attached to the RecyclerView.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.order.prepayment.OrderDetailToPreActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** Staff 1003 has nine orders in the seed; three older ones (the last one prepaid) make a second page. */
    @Test
    public void theListPagesAndTheFiltersNarrowItAndATapOpensTheOrdersDetail() {
        StubBackend.logIn("13800000003");
        // For i = 1 the copy gets id 3901, code DD390001 and date 2000-01-03. For i = 3 it gets
        // DD390003, date 2000-01-01 and type 3. The copies sort after all seed orders, oldest
        // last.
        for (int i = 1; i <= 3; i++) {
            // Copied deeply, so the changes below leave the seed order untouched.
            JsonObject o = StubBackend.server.data.findBy("orders", "orderCode", "DD300014").deepCopy();
            o.addProperty("id", "390" + i);
            o.addProperty("orderCode", "DD39000" + i);
            o.addProperty("createTime", "2000-01-0" + (4 - i) + " 10:00:00");
            o.addProperty("orderType", i == 3 ? 3 : 1);
            StubBackend.server.data.list("orders").add(o);
        }
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup();
        OrderActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The first page is the nine seed orders plus the newest copy, DD390001.
        StubBackend.await(() -> codes(rows).size() == 10);
        assertEquals(Arrays.asList("DD300004", "DD300003", "DD300013", "DD300002", "DD300001", "DD300005",
                "DD300011", "DD300012", "DD300014", "DD390001"), codes(rows));

        NestedScrollView scroll = list.findViewById(R.id.sv_content);
        // Scrolling to the end of the scroll content makes the screen load the next page, bringing
        // the rows to 12.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        StubBackend.await(() -> codes(rows).size() == 12);
        // Child 11 is the oldest copy, DD390003, the only one of type 3, so it opens the
        // prepayment detail.
        rows.getChildAt(11).performClick();
        assertOpened(list, OrderDetailToPreActivity.class, "DD390003");
        screen.pause().resume(); // back from the detail: the list starts again at its first page
        StubBackend.await(() -> codes(rows).size() == 10);

        list.findViewById(R.id.tv_nopay_order).performClick();
        // The unpaid filter leaves one order.
        StubBackend.await(() -> codes(rows).equals(Arrays.asList("DD300002")));
        // The amount is shown with two decimals and the yuan sign.
        assertEquals("135.00元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_money)).getText().toString());
        rows.getChildAt(0).performClick();
        assertOpened(list, OrderDetailActivity.class, "DD300002");
    }

    @Test
    public void amountSortCashAndFirstOrderFiltersAskTheBackendForThoseOrders() {
        StubBackend.logIn("13800000003");
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Nine rows here, with no copies added by this test.
        StubBackend.await(() -> codes(rows).size() == 9);

        list.findViewById(R.id.tv_types_asc).performClick();
        // Only the ends are checked: ascending puts DD300004 first and DD300001 last, and
        // descending below swaps them.
        StubBackend.await(() -> codes(rows).size() == 9 && codes(rows).get(8).equals("DD300001"));
        assertEquals("DD300004", codes(rows).get(0));
        list.findViewById(R.id.tv_type_desc).performClick();
        StubBackend.await(() -> codes(rows).size() == 9 && codes(rows).get(0).equals("DD300001"));
        assertEquals("DD300004", codes(rows).get(8));

        list.findViewById(R.id.tv_cash_pay).performClick();
        // Each filter button replaces the list with the orders the stub returns for that filter
        // alone.
        StubBackend.await(() -> codes(rows).equals(Arrays.asList("DD300005")));
        list.findViewById(R.id.tv_before_first_order).performClick();
        StubBackend.await(() -> codes(rows).equals(Arrays.asList("DD300001", "DD300014")));
        list.findViewById(R.id.tv_today_first_order).performClick();
        StubBackend.await(() -> codes(rows).equals(Arrays.asList("DD300003")));
    }

    /** The order numbers in the rows on screen. */
    private static List<String> codes(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView code = rows.getChildAt(i).findViewById(R.id.tv_order_number);
            // A child without an order number adds an empty string, so it still counts in sizes
            // and list comparisons.
            out.add(code == null ? "" : code.getText().toString());
        }
        return out;
    }

    private static void assertOpened(OrderActivity list, Class<?> screen, String orderCode) {
        // Consumes the started intent, so the next check sees the next screen started.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(orderCode, next.getStringExtra("orderCode"));
    }
}
