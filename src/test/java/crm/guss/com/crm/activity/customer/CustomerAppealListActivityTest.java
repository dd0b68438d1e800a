/*
 * Tests the VIP customer appeal screens. setUp logs in, opens the list and waits for this month's
 * two appeals. The first test adds an appeal for a customer chosen from the VIP list, checks the
 * record the stub backend stores, then finds the appeal in the list and in its detail and
 * withdraws it there. The second test withdraws an appeal under review straight from its row and
 * checks that the other appeal keeps its status.
 */
package crm.guss.com.crm.activity.customer;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.customer.Screens.answer;
import static crm.guss.com.crm.activity.customer.Screens.open;
import static crm.guss.com.crm.activity.customer.Screens.row;
import static crm.guss.com.crm.activity.customer.Screens.rowAt;
import static crm.guss.com.crm.activity.customer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Appeals for VIP customers: added for a chosen customer, listed, opened and withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAppealListActivityTest {
    /**
     * Set anew in setUp for each test, already showing the seeded rows.
     */
    private CustomerAppealListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        StubBackend.logIn("13800000003");
        list = Robolectric.buildActivity(CustomerAppealListActivity.class).setup().get();
        rows = list.findViewById(R.id.recyclerview);
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 3); // this month's two, behind the header
    }

    @Test
    public void anAppealAddedForAChosenVipCustomerIsListedOpensAndIsWithdrawn() {
        list.findViewById(R.id.btn_add_customer).performClick();
        CustomerAppealAddActivity add = open(list, CustomerAppealAddActivity.class);
        add.findViewById(R.id.ll_choose_firm).performClick();
        CustomerVIPListActivity vips = open(add, CustomerVIPListActivity.class);
        RecyclerView vipRows = vips.findViewById(R.id.rv);
        // The stub offers exactly one VIP customer, 鲜果便利店.
        StubBackend.await(() -> vipRows.getAdapter().getItemCount() == 1);
        rowAt(vipRows, 0).performClick();
        answer(add, vips);
        assertEquals("鲜果便利店", text(add, R.id.tv_choose_firm_name));
        ((EditText) add.findViewById(R.id.et_appeal_desc)).setText("希望周末也能送货");
        add.findViewById(R.id.btn_appeal_submit).performClick();
        // A result code of 200 is what the add screen sets once the backend accepts the appeal.
        StubBackend.await(() -> shadowOf(add).getResultCode() == 200);
        JsonObject added = StubBackend.server.data.findBy("appeals", "desc", "希望周末也能送货");
        // The firm id and status are joined so one assertion shows both: 2001 is the chosen
        // customer, and status 1 is new.
        assertEquals("2001|1", added.get("firmId").getAsString() + "|" + added.get("status").getAsString());

        answer(list, add);
        // The header plus two seeded appeals plus the new one make 4 rows.
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 4);
        View mine = row(rows, "希望周末也能送货");
        // Status 1 is shown as 待审核.
        assertEquals("鲜果便利店|待审核", text(mine, R.id.tv_firm_name) + "|" + text(mine, R.id.tv_customer_status));
        mine.performClick();
        CustomerAppealDetailActivity detail = open(list, CustomerAppealDetailActivity.class);
        StubBackend.await(() -> text(detail, R.id.tv_appeal_desc).equals("希望周末也能送货"));
        assertEquals("鲜果便利店|待审核", text(detail, R.id.tv_appeal_firm_name) + "|" + text(detail, R.id.tv_appeal_status));
        detail.findViewById(R.id.btn_appeal_revoke).performClick();
        // In this alert the button with id btn_alert_neg confirms the withdrawal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg).performClick();
        StubBackend.await(() -> shadowOf(detail).getResultCode() == 200);
        // added is the backend's live record, so it now shows the withdrawn status -1.
        assertEquals("-1", added.get("status").getAsString());
        answer(list, detail);
        assertEquals("已撤销", text(row(rows, "希望周末也能送货"), R.id.tv_customer_status));
    }

    @Test
    public void anAppealUnderReviewIsWithdrawnFromItsRow() {
        // Withdrawing from a row needs no detail screen; the same alert confirms it.
        row(rows, "客户希望增加早间配送时段").findViewById(R.id.tv_customer_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg).performClick();
        StubBackend.await(() -> "已撤销".equals(text(row(rows, "客户希望增加早间配送时段"), R.id.tv_customer_status)));
        assertEquals("-1", StubBackend.server.data.find("appeals", "8201").get("status").getAsString());
        // The approved appeal is unchanged, so only the chosen row was withdrawn.
        assertEquals("审核通过", text(row(rows, "客户希望开通月结服务"), R.id.tv_customer_status));
    }
}
