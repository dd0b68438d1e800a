/*
 * Tests recording a visit against a plan: the app checks the device's location against the store's
 * position through the backend, then saves the visit's content. The tests then look at the plan's
 * backend row, the plan list tabs and the visit records. start asserts which screen an Intent
 * targets before building it. openPlan opens the form for a plan id and waits until the shop name
 * has loaded. checkIn feeds a GPS fix and taps the check, and save types the content and waits for
 * the form to finish. The same row in the backend's visits list serves as both plan and record, so
 * plan 5002 is read back by its id after saving.
 */
package crm.guss.com.crm.activity.visit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.fragment.visit.VisitNotFragment;
import crm.guss.com.crm.fragment.visit.VistHaveFragment;

import static backend.Data.str;
import static crm.guss.com.crm.activity.visit.VisitUi.row;
import static crm.guss.com.crm.activity.visit.VisitUi.rowWith;
import static crm.guss.com.crm.activity.visit.VisitUi.rows;
import static crm.guss.com.crm.activity.visit.VisitUi.tab;
import static crm.guss.com.crm.activity.visit.VisitUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Store 2002 好邻居超市 (lat 30.2830, lng 120.1460) has the not yet visited plan 5002 of salesman 1003. */
@RunWith(RobolectricTestRunner.class)
public class VisitPlanAddActivityTest {

    private static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // Asserting the target first makes a wrong navigation fail here instead of building the
        // wrong screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static VisitPlanAddActivity openPlan(String planId, String shop) {
        VisitPlanAddActivity add = start(VisitPlanAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitPlanAddActivity.class).putExtra("planId", planId));
        StubBackend.await(() -> text(add, R.id.tv_visitShopName).equals(shop));
        return add;
    }

    /** The device has a fix at lat/lng; the user taps the location check and the app asks the backend. */
    private static void checkIn(VisitPlanAddActivity add, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the fix is simulated, so the app can
        // receive it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // The wait ends either when the label changes to a verification result or when the
        // backend's message appears in a dialog; when the store has no position the label stays
        // the same, so waiting on the label alone would never end.
        String before = text(add, R.id.tv_location);
        add.findViewById(R.id.tv_location).performClick();
        StubBackend.await(() -> !text(add, R.id.tv_location).equals(before) || !VisitUi.dialogMessage().isEmpty());
    }

    private static void save(VisitPlanAddActivity add, String content) {
        ((EditText) add.findViewById(R.id.tv_visitContent)).setText(content);
        add.findViewById(R.id.btn_add).performClick();
        // Waiting for the form to finish makes sure the save has reached the backend before its
        // rows are read.
        StubBackend.await(add::isFinishing);
    }

    @Test
    public void aVisitRecordedAtTheStoreIsVerifiedSavedAndMovesThePlanToVisitedAndTheRecords() {
        StubBackend.logIn("13800000003");
        VisitActivity hub = Robolectric.buildActivity(VisitActivity.class).setup().get();
        hub.findViewById(R.id.visit_plan).performClick();
        VisitPlanListActivity plans = start(VisitPlanListActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView notVisited = tab(plans, VisitNotFragment.class);
        // Two plans are still open before the visit.
        StubBackend.await(() -> rows(notVisited) == 2);
        assertEquals("好邻居超市-日常回访", text(row(notVisited, 0), R.id.tv_shopName));
        row(notVisited, 0).performClick();

        VisitPlanAddActivity add = start(VisitPlanAddActivity.class, shadowOf(plans).getNextStartedActivity());
        StubBackend.await(() -> text(add, R.id.tv_visitShopName).equals("好邻居超市"));
        // This fix is 0.0002 degrees off the store in both latitude and longitude, a few tens of
        // metres, and the backend accepts it.
        checkIn(add, 30.2832, 120.1462);
        assertEquals("校验成功", text(add, R.id.tv_location));
        save(add, "补了两箱鸡蛋");

        // Saving marks the plan visited (status 1), valid (isAction 1) and stores the typed
        // content.
        JsonObject plan = StubBackend.server.data.find("visits", "5002");
        assertEquals("1", str(plan, "status"));
        assertEquals("1", str(plan, "isAction"));
        assertEquals("补了两箱鸡蛋", str(plan, "visitContent"));
        // After saving, the form starts the plan list again, and the test builds that list from
        // the captured Intent.
        VisitPlanListActivity after = start(VisitPlanListActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView visited = tab(after, VistHaveFragment.class);
        RecyclerView open = tab(after, VisitNotFragment.class);
        // The plan has moved from the open tab (down to 1) to the visited tab (up to 4).
        StubBackend.await(() -> rows(visited) == 4 && rows(open) == 1);
        assertEquals("已拜访", text(rowWith(visited, R.id.tv_shopName, "好邻居超市-日常回访"), R.id.tv_status));
        rowWith(visited, R.id.tv_shopName, "好邻居超市-日常回访").performClick();
        assertEquals("5002", shadowOf(after).getNextStartedActivity().getStringExtra("planId"));

        VisitRecordListActivity records = Robolectric.buildActivity(VisitRecordListActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        StubBackend.await(() -> rows(list) == 4);
        assertEquals("有效", text(rowWith(list, R.id.tv_shopName, "好邻居超市-日常回访"), R.id.tv_status));
    }

    @Test
    public void aFixFarFromTheStoreIsNotVerifiedAndTheVisitIsSavedAsInvalid() {
        StubBackend.logIn("13800000003");
        VisitPlanAddActivity add = openPlan("5002", "好邻居超市");
        // A latitude of 30.2900 is 0.0070 degrees north of the store, about 780 m, so the check
        // fails.
        checkIn(add, 30.2900, 120.1462);
        assertEquals("校验失败，重新获取", text(add, R.id.tv_location));
        save(add, "店主不在");

        // A visit saved without a passed check gets isAction 0, which the detail shows as 无效.
        assertEquals("0", str(StubBackend.server.data.find("visits", "5002"), "isAction"));
        VisitRecordDetailActivity detail = start(VisitRecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitRecordDetailActivity.class).putExtra("planId", "5002"));
        StubBackend.await(() -> text(detail, R.id.tv_visitRecordContent).equals("店主不在"));
        assertEquals("无效", text(detail, R.id.tv_visitRecordIsEffective));
    }

    @Test
    public void aStoreWithoutAPositionGetsTheBackendsMessageAndStaysUnchecked() {
        // This account's plan 5007 is for a store with no recorded position, so the backend
        // answers with a message instead of a result.
        StubBackend.logIn("13800000004");
        VisitPlanAddActivity add = openPlan("5007", "街角小卖部");
        String unchecked = text(add, R.id.tv_location);
        checkIn(add, 30.2832, 120.1462);
        assertEquals("该门店尚未采集位置信息，无法校验，请先完善门店信息", VisitUi.dialogMessage());
        assertEquals(unchecked, text(add, R.id.tv_location));
    }
}
