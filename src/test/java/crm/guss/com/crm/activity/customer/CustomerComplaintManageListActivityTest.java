/*
 * One Robolectric test of a manager's team complaint screen against StubBackend. It waits for the
 * full count and opens the filter panel. First it submits with every status cleared to get the
 * refusal toast. Then it selects one status, toggles one salesman off and waits for the count to
 * drop. Choosing the current month again must keep that filter. Tapping the remaining row opens
 * the detail screen through Screens.open, which checks the started intent and builds the screen
 * from it. The detail fields are then read at once.
 */
package crm.guss.com.crm.activity.customer;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.visit.VisitUi;

import static crm.guss.com.crm.activity.customer.Screens.open;
import static crm.guss.com.crm.activity.customer.Screens.row;
import static crm.guss.com.crm.activity.customer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A manager's view of the team's complaints, filtered by salesman and status, and one's detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerComplaintManageListActivityTest {

    @Test
    public void aManagerFiltersTheTeamsComplaintsByStaffAndStatusAndOpensOne() {
        StubBackend.logIn("13800000001");
        CustomerComplaintManageListActivity manage = Robolectric.buildActivity(CustomerComplaintManageListActivity.class)
                .setup().get();
        RecyclerView rows = manage.findViewById(R.id.recyclerview);
        StubBackend.await(() -> text(manage, R.id.tv_count).equals("4"));

        manage.findViewById(R.id.iv_filtrate).performClick();
        // Runs work the filter tap posted to the main thread, so the panel's buttons are in place
        // before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        manage.findViewById(R.id.iv_clear_status).performClick();
        manage.findViewById(R.id.btn_submit).performClick();
        // With no status chosen, submitting is refused by a toast before any filter applies.
        assertEquals("至少选择一个客诉状态", ShadowToast.getTextOfLatestToast());
        choose(manage, R.id.rv_status, "审核成功");
        choose(manage, R.id.rv_staff, "陈静"); // was chosen: now left out
        manage.findViewById(R.id.btn_submit).performClick();
        // The count falls from 4 to 1 once the narrowed filter is applied.
        StubBackend.await(() -> text(manage, R.id.tv_count).equals("1"));
        manage.findViewById(R.id.iv_select_data).performClick(); // this month chosen again: the same filter
        VisitUi.tapInDialog("确定");
        // More than one item means the reloaded list holds the header plus at least one complaint.
        StubBackend.await(() -> rows.getAdapter().getItemCount() > 1);
        // The count is unchanged, so re-choosing the month kept the status and staff filter.
        assertEquals("1", text(manage, R.id.tv_count));
        View approved = row(rows, "DD300005-特殊客诉");
        assertEquals("张伟|审核成功", text(approved, R.id.tv_staff_name) + "|" + text(approved, R.id.tv_customer_status));

        approved.performClick();
        CustomerComplaintManageDetailActivity detail = open(manage, CustomerComplaintManageDetailActivity.class);
        // The goods name arrives with the detail response, so once it shows, the other fields can
        // be read without further waiting.
        StubBackend.await(() -> text(detail, R.id.tv_customer_goodsname).equals("东北大米"));
        assertEquals("张伟|审核通过|通过|通过|已补发优惠券|大米受潮结块", text(detail, R.id.tv_staff_name) + "|"
                + text(detail, R.id.tv_customer_status) + "|" + text(detail, R.id.tv_customer_city_status) + "|"
                + text(detail, R.id.tv_customer_market_status) + "|" + text(detail, R.id.tv_operation_department_notes)
                + "|" + text(detail, R.id.tv_customer_goodsreason));
    }

    /**
     * Taps the item row in the given list whose visible text equals name. If no row shows it, row
     * returns null and the call fails with a NullPointerException.
     */
    private static void choose(CustomerComplaintManageListActivity manage, int list, String name) {
        row(manage.findViewById(list), name).findViewById(R.id.tv_content).performClick();
    }
}
