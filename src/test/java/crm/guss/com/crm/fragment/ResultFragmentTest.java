/*
 * Robolectric tests of the results tab seen by group leader 1002: today's and yesterday's figures
 * and their weekly version, the split of a month's order money between newly claimed and older
 * stores, and one row per team member that opens their sea or their visits. results() builds
 * MainActivity into the field main, which later reads the activities that the rows start. orders()
 * and stages() recompute the date-dependent expectations from StubBackend.server.data, so the
 * tests hold on any day. awaitText and awaitSplit wait for the screen to show those values.
 */
package crm.guss.com.crm.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.activity.store.StoreMySelfActivity;
import crm.guss.com.crm.activity.store.VisitOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    /**
     * Set by results(); null until it runs, and read only after it.
     */
    private MainActivity main;

    /** The results tab of group leader 1002, whose team is 1002, 1003 and 1004. */
    private View results() {
        StubBackend.logIn("13800000002");
        // Cleared so that intents from building MainActivity are not taken for the ones the row
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_yeji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no results tab");
    }

    private static void awaitText(View page, int id, String text) {
        StubBackend.await(() -> text.equals(Rows.text(page, id)));
    }

    /** The team's orders (not void) made in [from, to): their count and money, as the screen shows them. */
    private static String[] orders(LocalDate from, LocalDate to) {
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject o : StubBackend.server.data.list("orders")) {
            // Takes the yyyy-MM-dd prefix; ISO dates compare as strings in date order, which is
            // what makes the range test below work.
            String day = o.get("createTime").getAsString().substring(0, 10);
            // The regex keeps only the team's staff 1002, 1003 and 1004, and orderStatus -1 marks
            // a void order.
            if (o.get("staffId").getAsString().matches("100[234]") && !o.get("orderStatus").getAsString().equals("-1")
                    && day.compareTo(from.toString()) >= 0 && day.compareTo(to.toString()) < 0) {
                count++;
                money = money.add(new BigDecimal(o.get("orderMoney").getAsString()));
            }
        }
        // setScale(2) without a rounding mode throws if more than two decimals would be dropped; a
        // sum of 418 shows as 418.00.
        return new String[]{count + "单", money.setScale(2) + "元"};
    }

    /** The team's order money in a month from stores within 45 days of their claim, and from the others. */
    private static String[] stages(YearMonth month) {
        BigDecimal expand = BigDecimal.ZERO;
        BigDecimal steady = BigDecimal.ZERO;
        for (JsonObject o : StubBackend.server.data.list("orders")) {
            LocalDate day = LocalDate.parse(o.get("createTime").getAsString().substring(0, 10));
            if (o.get("staffId").getAsString().matches("100[234]") && !o.get("orderStatus").getAsString().equals("-1")
                    && YearMonth.from(day).equals(month)) {
                // Reads the claim day of the order's store; an order whose firm is missing would
                // give null here and throw.
                String claim = StubBackend.server.data.find("firms", o.get("firmId").getAsString())
                        .get("claimTime").getAsString().substring(0, 10);
                BigDecimal money = new BigDecimal(o.get("orderMoney").getAsString());
                // An order strictly before claim day plus 45 counts as expansion, so one made 44
                // days after the claim is expansion and one made 45 days after is steady.
                if (day.isBefore(LocalDate.parse(claim).plusDays(45))) {
                    expand = expand.add(money);
                } else {
                    steady = steady.add(money);
                }
            }
        }
        return new String[]{expand.setScale(2) + "元", steady.setScale(2) + "元"};
    }

    @Test
    public void theTeamsFiguresForTodayAndThisWeekComeFromItsOrdersPaymentsAndVisits() {
        View page = results();
        // today: 3003, 3004, 3013 of 1003 (3013 paid, at 2003, where 5008 was a visit); yesterday: 3002 of 1003
        // and 3009 of 1004 (paid; 5005 was 1004's visit)
        awaitText(page, R.id.tv_today_orderCount, "3单");
        assertEquals("418.00元", Rows.text(page, R.id.tv_today_saledMoney));
        // Money paid back: only the orders that were paid count, 3013 today and 3009 yesterday.
        assertEquals("178.00元", Rows.text(page, R.id.tv_today_backMoney));
        // Two stores ordered today, and 5008 is the one visit among them.
        assertEquals("2个", Rows.text(page, R.id.tv_today_storeNum));
        assertEquals("1个", Rows.text(page, R.id.tv_today_visitStoreNum));
        assertEquals("2单", Rows.text(page, R.id.tv_yestday_orderCount));
        assertEquals("402.00元", Rows.text(page, R.id.tv_yestday_saledMoney));
        assertEquals("267.00元", Rows.text(page, R.id.tv_yestday_backMoney));
        assertEquals("2个", Rows.text(page, R.id.tv_yestday_storeNum));
        assertEquals("1个", Rows.text(page, R.id.tv_yestday_visitStoreNum));

        // In the weekly view the two columns reuse the same views: the today views show this week
        // and the yesterday views show last week.
        page.findViewById(R.id.tv_select_week).performClick();
        assertEquals("本周", Rows.text(page, R.id.tv_firstTitle));
        assertEquals("上周", Rows.text(page, R.id.tv_secondTitle));
        // getDayOfWeek runs from 1 for Monday to 7 for Sunday, so on a Wednesday this subtracts 2
        // days and lands on Monday.
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        // Ranges are half-open, so next Monday itself is left out and the week covers seven days.
        String[] week = orders(monday, monday.plusWeeks(1));
        String[] lastWeek = orders(monday.minusWeeks(1), monday);
        // Both counts are awaited before the money is compared, so the assertions never read the
        // daily figures that are still showing.
        awaitText(page, R.id.tv_yestday_orderCount, lastWeek[0]);
        awaitText(page, R.id.tv_today_orderCount, week[0]);
        assertEquals(week[1], Rows.text(page, R.id.tv_today_saledMoney));
        assertEquals(lastWeek[1], Rows.text(page, R.id.tv_yestday_saledMoney));
    }

    @Test
    public void theMonthSplitIsLastMonthsAtFirstAndThenThePickedMonths() {
        View page = results();
        YearMonth last = YearMonth.now().minusMonths(1);
        // The month label starts at last month, and the split is awaited for that month.
        assertEquals(last.toString(), Rows.text(page, R.id.tv_date));
        awaitSplit(page, stages(last));

        page.findViewById(R.id.iv_select_data).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheels come in layout order: the first is taken as the year and the second as the
        // month.
        List<NumberPicker> wheels = wheels(picker);
        wheels.get(0).setValue(YearMonth.now().getYear());
        wheels.get(1).setValue(YearMonth.now().getMonthValue());
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text, since the test gets it from the dialog's views
        // without an id.
        picker.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals(YearMonth.now().toString(), Rows.text(page, R.id.tv_date));
        awaitSplit(page, stages(YearMonth.now()));
    }

    private static void awaitSplit(View page, String[] split) {
        StubBackend.await(() -> split[0].equals(Rows.text(page, R.id.tv_tzq_text))
                && split[1].equals(Rows.text(page, R.id.tv_wdq_text)));
    }

    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        // A depth-first walk in child order; a NumberPicker's own children are not searched.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void eachMemberOfTheTeamHasAVisitOrderRowThatOpensTheirSeaOrTheirVisits() {
        View page = results();
        RecyclerView rows = page.findViewById(R.id.rv);
        // The adapter may not be set before the data arrives, so it is null-checked inside the
        // wait.
        StubBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // yesterday 1004's sea held 2005, 2006, 2011 and 2013 (closed, still listed in her sea), she visited 2005
        // (5005) and took an order from 2006 (3009)
        View chen = Rows.row(rows, 2);
        assertEquals("陈静", Rows.text(chen, R.id.tv_staff_name));
        assertEquals("4", Rows.text(chen, R.id.tv_clientNum));
        assertEquals("1", Rows.text(chen, R.id.tv_visitNum));
        assertEquals("1", Rows.text(chen, R.id.tv_orderNum));
        // One order over four sea stores gives 25.00%.
        assertEquals("25.00%", Rows.text(chen, R.id.tv_percent));
        assertEquals("0", Rows.text(chen, R.id.tv_signNum));

        // Clicking a member's store count opens the sea of that member, passed as lookStaffId.
        chen.findViewById(R.id.tv_clientNum).performClick();
        Intent sea = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreMySelfActivity.class.getName(), sea.getComponent().getClassName());
        assertEquals("业务员私海", sea.getStringExtra("title"));
        assertEquals("1004", sea.getStringExtra("lookStaffId"));
        chen.findViewById(R.id.tv_visitNum).performClick();
        Intent visits = shadowOf(main).getNextStartedActivity();
        assertEquals(VisitOrderActivity.class.getName(), visits.getComponent().getClassName());
        assertEquals("1004", visits.getStringExtra("lookStaffId"));
        // The visit count is yesterday's, so its date goes along as visitTime.
        assertEquals(LocalDate.now().minusDays(1).toString(), visits.getStringExtra("visitTime"));
        assertEquals("1", visits.getStringExtra("currentVisit"));

        // Row 0 is the leader: the same click opens their own sea under a different title.
        Rows.row(rows, 0).findViewById(R.id.tv_clientNum).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals("我的私海", mine.getStringExtra("title"));
        assertEquals("1002", mine.getStringExtra("lookStaffId"));
    }
}
