/*
 * Robolectric tests of the news centre for one salesman, run against StubBackend. Its pager has
 * three tabs: warned goods grouped by day, each group with a nested goods list; overdue orders;
 * and messages. list selects a tab and waits for its fragment's view; callers then wait for rows
 * themselves. row binds a view holder directly, shifted past an XRecyclerView's header. The tests
 * check each tab's rows and the dialog a warned good opens, with its stores or a no-store message.
 * The last test shows that loading the messages marks them read in the stub's store.
 */
package crm.guss.com.crm.activity.news;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import crm.guss.com.crm.activity.store.FirmDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsCenterActivityTest {

    /**
     * Replaced inside the message test, so list reads the new screen's pager from then on.
     */
    private NewsCenterActivity news;

    @Before
    public void setUp() {
        StubBackend.logIn("13800000003");
        news = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
    }

    @Test
    public void theTabsListTheWarnedGoodsTheOverdueOrdersAndTheMessages() {
        RecyclerView warnings = list(0);
        // More than one item means the data has arrived beyond the refresh header.
        StubBackend.await(() -> warnings.getAdapter().getItemCount() > 1);
        // The first group is the latest day; its goods are in a list nested inside the group's
        // row.
        View today = row(warnings, 0);
        RecyclerView goods = today.findViewById(R.id.goods_xr);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("土鸡蛋", text(row(goods, 0), R.id.tv_firm_name));

        RecyclerView overdue = list(1);
        StubBackend.await(() -> overdue.getAdapter().getItemCount() > 1);
        assertEquals(2, overdue.getAdapter().getItemCount());
        assertEquals("DD300002", text(row(overdue, 0), R.id.tv_order_code));
        assertEquals("马师傅", text(row(overdue, 0), R.id.tv_postman));

        RecyclerView messages = list(2);
        StubBackend.await(() -> messages.getAdapter().getItemCount() > 1);
        assertEquals(4, messages.getAdapter().getItemCount());
        assertEquals("未读", text(row(messages, 0), R.id.tv_isRead));
        assertEquals("已读", text(row(messages, 2), R.id.tv_isRead));
    }

    @Test
    public void aWarnedGoodOpensTheAffectedStoresOfMineAndOneOfThemOpensItsDetail() {
        // Tapping a warned good's name asks the stub for the stores that carry it and shows the
        // answer in a dialog.
        goodOfToday(0).findViewById(R.id.tv_firm_name).performClick();
        RecyclerView affected = dialog().findViewById(R.id.dialog_xr);
        assertEquals(1, affected.getAdapter().getItemCount());
        // Tapping a store in the dialog starts its detail screen on the news screen itself.
        row(affected, 0).findViewById(R.id.tv_firm_name).performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(FirmDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2002", detail.getStringExtra("firmId"));
    }

    @Test
    public void aWarnedGoodWithNoStoreOfMineSaysSo() {
        goodOfToday(1).findViewById(R.id.tv_firm_name).performClick();
        // When none of the salesman's stores carry the good, the dialog shows a message with the
        // good's name instead of a list.
        assertEquals("库存预警商品：【富士苹果】对应的商家中没有您名下的客户", text(dialog().getWindow().getDecorView(), R.id.txt_msg));
    }

    @Test
    public void openingTheMessagesMarksThemRead() {
        RecyclerView messages = list(2);
        StubBackend.await(() -> messages.getAdapter().getItemCount() > 1);
        // Loading the list alone has set status "1" on every stored message of this staff id.
        for (JsonObject m : StubBackend.server.data.where("notifyMsgs", "staffId", "1003")) {
            assertEquals("1", m.get("status").getAsString());
        }
        // A fresh screen loads the messages again, so the first row must now show as read.
        news = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        RecyclerView again = list(2);
        StubBackend.await(() -> again.getAdapter().getItemCount() > 1);
        assertEquals("已读", text(row(again, 0), R.id.tv_isRead));
    }

    /** A warned good of the latest day in the warning tab. */
    private View goodOfToday(int position) {
        RecyclerView warnings = list(0);
        StubBackend.await(() -> warnings.getAdapter().getItemCount() > 1);
        // position indexes the nested goods list of the latest day's group.
        return row(row(warnings, 0).findViewById(R.id.goods_xr), position);
    }

    /** The warning's dialog, once it shows. */
    private static Dialog dialog() {
        // Both dialog kinds carry txt_msg, so its presence shows the dialog for this tap is built,
        // not just any dialog.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The list of a tab, once the tab is shown. */
    private RecyclerView list(int tab) {
        ViewPager pager = news.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        StubBackend.await(() -> tabs.getItem(tab).getView() != null);
        return tabs.getItem(tab).getView().findViewById(R.id.recyclerview);
    }

    /** A row of a list as the user sees it (after the refresh header of an XRecyclerView). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Position 0 of an XRecyclerView is its header, so the offset applies only there, nested
        // goods lists included.
        int p = list instanceof XRecyclerView ? position + 1 : position;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(p));
        adapter.bindViewHolder(holder, p);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
