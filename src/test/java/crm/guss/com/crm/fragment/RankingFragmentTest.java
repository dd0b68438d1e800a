/*
 * Robolectric tests of the rankings tab in MainActivity. rankings() logs in, taps the tab, lets
 * the fragment transaction run and returns the RankingFragment's view. A leader sees ranks within
 * the group and the website together with their change since yesterday, while a salesman sees only
 * their own figure for the chosen metric. Figures follow the seeded orders; the monthly count is
 * recomputed from the backend data because it depends on the current month.
 */
package crm.guss.com.crm.fragment;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    private static View rankings(String mobile) {
        StubBackend.logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_paiming).performClick();
        // The tab switch commits its fragment through the main looper, so the fragment is not
        // listed until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankingFragment) {
                return f.getView();
            }
        }
        // Reached when no RankingFragment was added, which fails the test with a clear message.
        throw new AssertionError("no rankings tab");
    }

    @Test
    public void aLeaderSeesTodaysOrderMoneyRanksOfTheGroupAndTheWebsite() {
        View page = rankings("13800000002");
        // today only 1003 has orders (418.00); yesterday 1004 (267.00) and 1003 (135.00) had, 1002 none:
        // 1002 is second of group 1002-1004 (third yesterday) and third of the website's four (fourth yesterday)
        StubBackend.await(() -> "2".equals(Rows.text(page, R.id.tv_rank_group)));
        // Third yesterday and second today means a rise of one place; the website rank goes from
        // fourth to third in the same way.
        assertEquals("↑1", Rows.text(page, R.id.tv_change_group));
        assertEquals("3", Rows.text(page, R.id.tv_rank_webnode));
        assertEquals("↑1", Rows.text(page, R.id.tv_change_webnode));
        // 1002 has no orders today, so its own money is zero.
        assertEquals("0.00元", Rows.text(page, R.id.tv_ordernum));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_contain).getVisibility());
        RecyclerView group = page.findViewById(R.id.rv);
        // One row per group member, 1002 to 1004, led by 1003 with today's 418.00.
        assertEquals(3, group.getAdapter().getItemCount());
        View first = Rows.row(group, 0);
        assertEquals("张伟", Rows.text(first, R.id.tv_name));
        assertEquals("1", Rows.text(first, R.id.tv_ranking_num));
        assertEquals("418.00元", Rows.text(first, R.id.tv_money));
        assertEquals("李明", Rows.text(Rows.row(group, 1), R.id.tv_name));
    }

    @Test
    public void aSalesmanSeesOnlyOwnFigureForTheChosenMetricAndPeriod() {
        View page = rankings("13800000003");
        StubBackend.await(() -> "418.00元".equals(Rows.text(page, R.id.tv_ordernum)));
        // A salesman gets no ranking block, only their own figure.
        assertEquals(View.GONE, page.findViewById(R.id.ll_contain).getVisibility());

        page.findViewById(R.id.tv_type_4).performClick();
        assertEquals("今日下单量", Rows.text(page, R.id.tv_itemTitle));
        // The metric switch changes the title at once, while the figure is awaited because it is
        // fetched again.
        StubBackend.await(() -> "3个".equals(Rows.text(page, R.id.tv_ordernum)));

        page.findViewById(R.id.tv_type_7).performClick();
        assertEquals("本月下单量", Rows.text(page, R.id.tv_itemTitle));
        int orders = 0;
        for (JsonObject o : StubBackend.server.data.where("orders", "staffId", "1003")) {
            // Counts 1003's orders in the current month that are not void (orderStatus -1); this
            // relies on createTime starting with the ISO yyyy-MM that YearMonth.toString gives.
            orders += o.get("createTime").getAsString().startsWith(YearMonth.now().toString())
                    && !o.get("orderStatus").getAsString().equals("-1") ? 1 : 0;
        }
        String month = orders + "个";
        StubBackend.await(() -> month.equals(Rows.text(page, R.id.tv_ordernum)));
    }
}
