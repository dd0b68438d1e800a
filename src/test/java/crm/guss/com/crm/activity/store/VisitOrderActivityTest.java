/*
 * Robolectric tests of the visit and order statistics screen and of its search screen. Each test
 * first checks the counts for the default period, then chooses a past day in a filter panel.
 * seedDay adds one visit and two orders, all for staff 1003, to the stub backend's lists before
 * the screen opens, so only that chosen day contains them. day() is computed anew on each call and
 * gives the same day as long as the calls happen around the same time. openMine reaches the screen
 * from the store hub through the captured Intent. filter opens a panel and drains the main looper
 * so the fragment is attached before its view is read.
 */
package crm.guss.com.crm.activity.store;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.visit.VisitUi;
import crm.guss.com.crm.utils.TimeUtils;

import static crm.guss.com.crm.activity.visit.VisitUi.row;
import static crm.guss.com.crm.activity.visit.VisitUi.rows;
import static crm.guss.com.crm.activity.visit.VisitUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitOrderActivityTest {

    /** A past day with no seeded visits or orders. */
    static Calendar day() {
        // One year back and pinned to the 15th, e.g. the 15th of the current month a year earlier;
        // the time of day stays the current one, and getTimeToDay later drops it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -1);
        day.set(Calendar.DAY_OF_MONTH, 15);
        return day;
    }

    /** On day(): salesman 1003 visited 城西烧烤 (2004), which ordered; 鲜果便利店 (2001)'s order that day is void. */
    static void seedDay() {
        // Appending a time to the formatted day gives the full datetime strings the backend rows
        // carry, here 10:00 for the visit and 11:00 for the orders.
        String d = TimeUtils.getTimeToDay(day().getTime());
        JsonObject visit = new JsonObject();
        visit.addProperty("id", "7001");
        visit.addProperty("staffId", "1003");
        visit.addProperty("firmId", "2004");
        visit.addProperty("status", 1);
        visit.addProperty("visitTime", d + " 10:00:00");
        StubBackend.server.data.list("visits").add(visit);
        // Each triple is order id, firm id and orderStatus; the status is parsed so the backend
        // stores it as a number.
        String[][] orders = {{"7101", "2004", "4"}, {"7102", "2001", "-1"}};
        for (String[] o : orders) {
            JsonObject order = new JsonObject();
            order.addProperty("id", o[0]);
            order.addProperty("firmId", o[1]);
            order.addProperty("staffId", "1003");
            order.addProperty("orderStatus", Integer.parseInt(o[2]));
            order.addProperty("createTime", d + " 11:00:00");
            StubBackend.server.data.list("orders").add(order);
        }
    }

    private static VisitOrderActivity openMine() {
        StoreActivity hub = Robolectric.buildActivity(StoreActivity.class).setup().get();
        hub.findViewById(R.id.ll_visit_order).performClick();
        return Robolectric.buildActivity(VisitOrderActivity.class, shadowOf(hub).getNextStartedActivity())
                .setup().get();
    }

    /** Opens a filter panel and returns its view. */
    private static View filter(androidx.fragment.app.FragmentActivity screen, int opener) {
        screen.findViewById(opener).performClick();
        // The click commits a fragment transaction asynchronously, so the main looper is idled
        // before the panel's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_filtrate).getView();
    }

    @Test
    public void myStatisticsCountTheVisitsAndOrdersOfTheChosenDay() {
        StubBackend.logIn("13800000003");
        seedDay();
        VisitOrderActivity stats = openMine();
        // Waiting on the order count makes sure the first backend response has been shown before
        // the store count is read.
        StubBackend.await(() -> text(stats, R.id.tv_order_count).equals("3"));
        assertEquals("5", text(stats, R.id.tv_store_count));

        View panel = filter(stats, R.id.iv_filtrate);
        panel.findViewById(R.id.tv_choose_time).performClick();
        // Picks the seeded day in the date picker the panel opened, limits the list to visited
        // stores and confirms.
        VisitUi.pickDate(day());
        panel.findViewById(R.id.tv_visit_yes).performClick();
        panel.findViewById(R.id.tv_sure).performClick();
        // Of the two orders seeded for that day only one is counted, and only the one visited
        // store is listed.
        StubBackend.await(() -> text(stats, R.id.tv_order_count).equals("1"));
        assertEquals("1", text(stats, R.id.tv_store_count));
        RecyclerView list = stats.findViewById(R.id.xcv_data);
        assertEquals(1, rows(list));
        assertEquals("城西烧烤", text(row(list, 0), R.id.storeName));
        assertEquals("1", text(row(list, 0), R.id.tv_visitNum));
        assertEquals("是", text(row(list, 0), R.id.noxiadan));
    }

    @Test
    public void searchingByStoreNameFindsItAndTheFilterAppliesTheDayAndOrdering() {
        StubBackend.logIn("13800000003");
        seedDay();
        VisitOrderActivity stats = openMine();
        stats.findViewById(R.id.iv_search).performClick();
        SearchVisitOrderActivity search = Robolectric.buildActivity(SearchVisitOrderActivity.class,
                shadowOf(stats).getNextStartedActivity()).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, which
        // is what starts the search.
        word.setText("好邻居");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.search_rv);
        StubBackend.await(() -> rows(list) == 1);
        assertEquals("好邻居超市", text(row(list, 0), R.id.storeName));
        assertEquals("是", text(row(list, 0), R.id.noxiadan));

        // The search screen opens the same filter panel, but through ll_filtrate.
        View panel = filter(search, R.id.ll_filtrate);
        panel.findViewById(R.id.tv_choose_time).performClick();
        VisitUi.pickDate(day());
        // The search keeps the store, but tv_no together with the seeded day should turn its order
        // flag to 否, because neither seeded order belongs to it.
        panel.findViewById(R.id.tv_no).performClick();
        panel.findViewById(R.id.tv_sure).performClick();
        StubBackend.await(() -> rows(list) == 1 && text(row(list, 0), R.id.noxiadan).equals("否"));
        assertEquals("好邻居超市", text(row(list, 0), R.id.storeName));
    }
}
