/*
 * Robolectric tests of one salesman's complaint list, run against StubBackend. setUp logs in, runs
 * the screen through its full lifecycle and waits for the first load. One test picks an earlier
 * month in the date dialog and checks the refused complaint it lists. The other withdraws
 * complaints through each row's cancel button and dialog. It checks both the stub's stored status
 * and the row text, including a refusal when the stored status changed behind the screen's back.
 * Rows are found by their visible text through Screens.row.
 */
package crm.guss.com.crm.activity.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.customer.Screens.row;
import static crm.guss.com.crm.activity.customer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My complaints by month, withdrawn from their row while under review. */
@RunWith(RobolectricTestRunner.class)
public class CustomerComplaintListActivityTest {
    /**
     * Rebuilt by setUp before each test, so no test sees another's screen.
     */
    private CustomerComplaintListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        StubBackend.logIn("13800000003");
        list = Robolectric.buildActivity(CustomerComplaintListActivity.class).setup().get();
        rows = list.findViewById(R.id.recyclerview);
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 4); // this month's three, behind the header
    }

    @Test
    public void choosingAMonthShowsThatMonthsComplaints() {
        // The complaint is absent before the month changes, so finding it later proves the new
        // month's list replaced the old one.
        assertNull(row(rows, "包装破损"));
        Calendar earlier = Calendar.getInstance();
        // Forty days back always falls before the 1st of the current month, though not always in
        // the month just before. From 5 March in a non-leap year it lands on 24 January. Year and
        // month are both read from this Calendar, so a January run lands correctly in the previous
        // year.
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        list.findViewById(R.id.iv_select_data).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // views walks the dialog depth-first in child order, so wheel 0 is taken as the year and
        // wheel 1 as the month. Calendar.MONTH is zero-based, hence the + 1 below.
        List<View> wheels = views(picker, NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(earlier.get(Calendar.YEAR));
        ((NumberPicker) wheels.get(1)).setValue(earlier.get(Calendar.MONTH) + 1);
        // Every button labelled with the confirm text is clicked; the loop does not stop at the
        // first one.
        for (View button : views(picker, Button.class)) {
            if (((Button) button).getText().toString().equals("确定")) {
                button.performClick();
            }
        }
        // Two items are the refresh header plus the one complaint of the chosen month.
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 2);
        View refused = row(rows, "包装破损");
        assertEquals("审核不通过", text(refused, R.id.tv_customer_status));
        // A refused complaint has its status bar with the withdraw action hidden.
        assertEquals(View.GONE, refused.findViewById(R.id.ll_status).getVisibility());
    }

    @Test
    public void aComplaintUnderReviewIsWithdrawnFromItsRowAndTheBackendsRefusalIsShown() {
        withdraw("苹果有部分碰伤");
        // getAsString lets a numeric 0 stored by the stub compare equal to "0".
        StubBackend.await(() -> "0".equals(StubBackend.server.data.find("complaints", "8101").get("status").getAsString()));
        assertEquals("已撤销", text(row(rows, "苹果有部分碰伤"), R.id.tv_customer_status));
        assertEquals(View.GONE, row(rows, "大米受潮结块").findViewById(R.id.ll_status).getVisibility());

        JsonObject waiting = StubBackend.server.data.find("complaints", "8105");
        // The stub's record is changed directly, with no reload, so the screen still offers a
        // withdrawal the backend will refuse.
        waiting.addProperty("status", 3);
        // the list still shows it as loaded, under review, with its withdraw button
        withdraw("大米有虫");
        // Waits for the refusal toast; the stub's status must stay 3 and the row's text must not
        // change.
        StubBackend.await(() -> "当前状态不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", waiting.get("status").getAsString());
        assertEquals("市场部门审核中", text(row(rows, "大米有虫"), R.id.tv_customer_status));
    }

    /**
     * The withdrawal goes through when btn_alert_neg is tapped in the confirm dialog, as the
     * stored status change in the test above shows.
     */
    private void withdraw(String reason) {
        row(rows, reason).findViewById(R.id.tv_customer_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg).performClick();
    }

    /**
     * Collects views of the type depth-first in layout order. A matching view is added without
     * searching inside it. A view that is neither a match nor a group adds nothing.
     */
    private static List<View> views(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
