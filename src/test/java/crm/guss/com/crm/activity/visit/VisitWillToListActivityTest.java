/*
 * Robolectric tests of the list of stores that wait for a visit, reached from the visit hub's
 * tile. Each test logs a staff member into StubBackend, opens the list through open() and waits
 * until the RecyclerView holds the expected rows. It then works a row's pop-up menu through menu()
 * and checks both the screen and the rows of StubBackend.server.data. The second test also runs
 * the staff picker that the menu starts and hands the picker's result back to the list by hand.
 */
package crm.guss.com.crm.activity.visit;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.store.NextStaffListActivity;

import static backend.Data.str;
import static crm.guss.com.crm.activity.visit.VisitUi.row;
import static crm.guss.com.crm.activity.visit.VisitUi.rowWith;
import static crm.guss.com.crm.activity.visit.VisitUi.rows;
import static crm.guss.com.crm.activity.visit.VisitUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitWillToListActivityTest {

    /**
     * Builds the list from the very Intent the hub started when its tile was clicked, so any
     * extras the hub puts on it reach the list as they would in the app; if the click started
     * nothing, that Intent is null.
     */
    private static VisitWillToListActivity open() {
        VisitActivity hub = Robolectric.buildActivity(VisitActivity.class).setup().get();
        hub.findViewById(R.id.ll_willtovisit).performClick();
        return Robolectric.buildActivity(VisitWillToListActivity.class, shadowOf(hub).getNextStartedActivity())
                .setup().get();
    }

    /** Taps an entry of the store menu that the row's "more" button opens. */
    private static void menu(View row, int entry) {
        row.findViewById(R.id.more).performClick();
        // Takes the newest PopupWindow the application has shown, so this relies on the more
        // button opening one; an entry id that is not in its content view gives null and the click
        // throws.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry)
                .performClick();
    }

    @Test
    public void myStoresNotVisitedForAWeekAreListedAndOneCanBeRemovedFromMySea() {
        StubBackend.logIn("13800000003");
        VisitWillToListActivity will = open();
        RecyclerView list = will.findViewById(R.id.recyclerview);
        // Rows come only after the backend answers, so the count goes to StubBackend.await;
        // asserting it at once would see an empty list.
        StubBackend.await(() -> rows(list) == 2);
        // The header carries the row count, here 2 to match the two stores checked below.
        assertEquals("待拜访门店数量：2", text(will, R.id.top));
        assertEquals("好邻居超市", text(row(list, 0), R.id.storename));
        assertEquals("城西烧烤", text(row(list, 1), R.id.storename));

        // The second row is the store whose backend row is checked at the end, firm 2004.
        menu(row(list, 1), R.id.selfseadelete);
        // The toast and the row count are awaited together, so the header check below runs only
        // after the list has dropped to one row.
        StubBackend.await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 1);
        assertEquals("待拜访门店数量：1", text(will, R.id.top));
        // The removal must also reach the backend data: firm 2004's staffId is expected to read as
        // an empty string.
        assertEquals("", str(StubBackend.server.data.find("firms", "2004"), "staffId"));
    }

    @Test
    public void aStoreAssignedToTheSubordinateChosenInThePickerBecomesTheirs() {
        // This account is the leader that firm 2101 below is given to, through staffId 1002 and
        // status 1.
        StubBackend.logIn("13800000002");
        JsonObject firm = new JsonObject();
        firm.addProperty("id", "2101");
        firm.addProperty("firmName", "武林菜场");
        firm.addProperty("staffId", "1002");
        firm.addProperty("status", 1);
        // The firm is added before open(), so the list's first load can include it and it becomes
        // the single row awaited below.
        StubBackend.server.data.list("firms").add(firm);
        VisitWillToListActivity will = open();
        RecyclerView list = will.findViewById(R.id.recyclerview);
        StubBackend.await(() -> rows(list) == 1);

        menu(row(list, 0), R.id.tostaff);
        // The tostaff entry starts the picker for a result; the same Intent is used to build the
        // picker and to route its result back.
        Intent started = shadowOf(will).getNextStartedActivityForResult().intent;
        NextStaffListActivity picker = Robolectric.buildActivity(NextStaffListActivity.class, started).setup().get();
        RecyclerView staff = picker.findViewById(R.id.cacheRv);
        StubBackend.await(() -> rows(staff) > 0);
        rowWith(staff, R.id.tv_staff_name, "张伟").performClick();
        // Robolectric does not pass results between activities that were built separately, so the
        // picker's result code and Intent are delivered to the list here.
        shadowOf(will).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StubBackend.await(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the JsonObject added above and expects the assignment to have rewritten its
        // staffId from 1002 to 1003, the staff chosen in the picker.
        assertEquals("1003", str(firm, "staffId"));
    }
}
