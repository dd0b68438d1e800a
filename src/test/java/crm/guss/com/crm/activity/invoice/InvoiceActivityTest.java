/*
 * Robolectric tests of invoicing for one salesman, run against StubBackend.
 * applyForTheNoodleShopsOrder walks the store search, the order choice and the apply screen. Each
 * started screen is built by open from the intent the previous one sent. The first test applies,
 * checks the stored invoice, finds it in the list and its detail, and revokes it. The second
 * checks the amount's bounds and that nothing is stored. The last two read the completed tab and
 * the rules text. Lists are read by binding view holders directly, offset past an XRecyclerView's
 * header.
 */
package crm.guss.com.crm.activity.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.order.OrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    @Before
    public void setUp() {
        StubBackend.logIn("13800000003");
    }

    @Test
    public void anInvoiceForChosenOrdersOfAStoreIsTaxedAtTheConfiguredRateListedAsAppliedAndCanBeCancelled() {
        InvoiceApplyActivity apply = applyForTheNoodleShopsOrder();
        // The amount is prefilled as the chosen total times 1 plus the rate: 178.00 × 1.03 =
        // 183.34. The tax shown is the difference, 183.34 − 178.00 = 5.34.
        assertEquals("183.34", text(apply, R.id.et_input_money));
        assertEquals("5.34", text(apply, R.id.tv_rate_value));
        apply.findViewById(R.id.btn_apply).performClick();
        confirm();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        StubBackend.await(() -> shadowOf(apply).peekNextStartedActivity().getComponent().getClassName()
                .equals(InvoiceDetailsActivity.class.getName()));
        String code = shadowOf(apply).getNextStartedActivity().getStringExtra("code");
        // The intent's code extra is the key used to look the new invoice up in the stub's store.
        JsonObject invoice = StubBackend.server.data.findBy("invoices", "code", code);
        assertEquals("183.34", invoice.get("invoicedMoney").getAsString());
        assertEquals("5.34", invoice.get("taxMoney").getAsString());
        assertEquals("DD300013", invoice.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderCode").getAsString());

        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        View applied = row(tab(invoices, 0), 0);
        assertEquals("老杭州面馆", text(applied, R.id.tv_name));
        assertEquals("处理中", text(applied, R.id.tv_status));
        applied.performClick();
        InvoiceDetailsActivity details = open(invoices, InvoiceDetailsActivity.class);
        StubBackend.await(() -> text(details, R.id.tv_statusDesc).equals("已申请，处理中"));
        // The rate shows as the percentage the apply screen loaded.
        assertEquals("3%", text(details, R.id.tv_tax_rate_value));
        details.findViewById(R.id.btn_revoke).performClick();
        confirm();
        StubBackend.await(() -> text(details, R.id.tv_statusDesc).equals("已作废，作废原因："));
        // Revoking sets the stored status to -1.
        assertEquals("-1", invoice.get("status").getAsString());
    }

    @Test
    public void anAmountAboveTheOrdersTotalWithTaxOrBelowOneYuanIsRefused() {
        InvoiceApplyActivity apply = applyForTheNoodleShopsOrder();
        // Counted before typing, so the check at the end proves neither amount created an invoice.
        int before = StubBackend.server.data.list("invoices").size();
        ((EditText) apply.findViewById(R.id.et_input_money)).setText("183.35");
        // 183.35 is one cent over 183.34, the cap of total × (1 + rate). The tip appears on
        // typing, before any tap.
        assertEquals("开票金额不能大于订单总额*(1+税率)，请重新填写", text(apply, R.id.tv_error_tips));
        apply.findViewById(R.id.btn_apply).performClick();
        // An earlier dialog may still be the latest one, so only a showing dialog with a confirm
        // button would count as the apply being accepted.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos) != null);

        ((EditText) apply.findViewById(R.id.et_input_money)).setText("0.99");
        // 0.99 is one cent below the 1 yuan minimum.
        assertEquals("最小金额为1元，请重新填写", text(apply, R.id.tv_error_tips));
        assertEquals(before, StubBackend.server.data.list("invoices").size());
    }

    @Test
    public void theCompletedTabListsInvoicedAndVoidApplications() {
        View completed = tab(Robolectric.buildActivity(InvoiceActivity.class).setup().get(), 1);
        // In the completed tab, the void application is listed before the invoiced one.
        assertEquals("已作废", text(row(completed, 0), R.id.tv_status));
        assertEquals("已完成", text(row(completed, 1), R.id.tv_status));
    }

    @Test
    public void theNotesShowTheInvoicingRules() {
        InvoiceNotesActivity notes = Robolectric.buildActivity(InvoiceNotesActivity.class).setup().get();
        // The rules text arrives from the stub, so it is awaited rather than read at once.
        StubBackend.await(() -> text(notes, R.id.tv_notes).startsWith("1. 仅可为近30天内"));
    }

    /** Chooses the store found by "面馆", ticks its invoiceable order and goes on to apply; answers once the rate is in. */
    private static InvoiceApplyActivity applyForTheNoodleShopsOrder() {
        InvoiceChooseStoreActivity stores = Robolectric.buildActivity(InvoiceChooseStoreActivity.class).setup().get();
        ((EditText) stores.findViewById(R.id.et_search)).setText("面馆");
        stores.findViewById(R.id.tv_search).performClick();
        // The search results live in a fragment that appears only after the search, so both the
        // fragment and a list longer than its header are awaited.
        StubBackend.await(() -> stores.getSupportFragmentManager().findFragmentById(R.id.search_store) != null
                && list(stores.getSupportFragmentManager().findFragmentById(R.id.search_store).getView(), R.id.xrv_search) > 1);
        row(stores.getSupportFragmentManager().findFragmentById(R.id.search_store).getView().findViewById(R.id.xrv_search), 0).performClick();

        InvoiceChooseOrderActivity orders = open(stores, InvoiceChooseOrderActivity.class);
        StubBackend.await(() -> list(orders.getWindow().getDecorView(), R.id.rv_orders) > 1 && text(orders, R.id.tv_days).equals("30"));
        View order = row(orders.findViewById(R.id.rv_orders), 0);
        assertEquals("DD300013", text(order, R.id.tv_orderCode));
        order.performClick();
        // open consumes the order-detail intent, so the later open reads the apply screen's intent
        // instead.
        assertEquals("DD300013", open(orders, OrderDetailActivity.class).getIntent().getStringExtra("orderCode"));
        // Ticking the order, not tapping its row, puts its amount into the chosen total.
        order.findViewById(R.id.iv_choosed).performClick();
        assertEquals("178.00", text(orders, R.id.tv_choosed_money));
        orders.findViewById(R.id.tv_apply).performClick();

        InvoiceApplyActivity apply = open(orders, InvoiceApplyActivity.class);
        // The amount and tax are derived from the rate, so the apply screen is handed back only
        // once the rate is shown.
        StubBackend.await(() -> text(apply, R.id.tv_tax_rate_value).equals("3%"));
        return apply;
    }

    /** The screen the activity started, started as it asked. */
    private static <T extends FragmentActivity> T open(Activity from, Class<T> screen) {
        // Removes the intent from the queue, so each call checks the next screen started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the confirm button of the dialog that asks. */
    private static void confirm() {
        // Needs a showing dialog with btn_alert_pos; otherwise findViewById gives null and the
        // click fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_alert_pos).performClick();
    }

    /** A tab's page once its list has rows. */
    private static View tab(InvoiceActivity invoices, int position) {
        ViewPager pager = invoices.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // More than one item means the refresh header plus at least one application.
        StubBackend.await(() -> tabs.getItem(position).getView() != null && list(tabs.getItem(position).getView(), R.id.xrv_list) > 1);
        return tabs.getItem(position).getView().findViewById(R.id.xrv_list);
    }

    private static int list(View page, int id) {
        return ((RecyclerView) page.findViewById(id)).getAdapter().getItemCount();
    }

    /** A row of a list as the user sees it (after the refresh header of an XRecyclerView). */
    @SuppressWarnings("unchecked")
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Only an XRecyclerView gets the offset, because its position 0 is the refresh header;
        // other lists are read at the position given.
        int p = rv instanceof XRecyclerView ? position + 1 : position;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(p));
        adapter.bindViewHolder(holder, p);
        return holder.itemView;
    }

    /**
     * Reads through the window's decor view, so one helper serves both screens and pages.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
