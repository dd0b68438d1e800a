/*
 * Opens the add-to-visit-plan screen for one store, fills in the date, purpose and content, and
 * checks both what lands in the visits collection and where the user is sent next. open waits
 * until the shop name has loaded, so fillIn never acts on a half-filled screen. The second test
 * covers two refusals: a missing time caught on the screen itself, and a store owned by another
 * salesman refused by the backend.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.visit.VisitPlanListActivity;
import crm.guss.com.crm.activity.visit.VisitUi;
import crm.guss.com.crm.fragment.visit.VisitNotFragment;
import crm.guss.com.crm.utils.TimeUtils;

import static backend.Data.str;
import static crm.guss.com.crm.activity.visit.VisitUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddToVisitPlanActivityTest {

    private static AddToVisitPlanActivity open(String firmId, String shop) {
        // The firmId extra selects the store; the shop name appears only after it is fetched,
        // hence the wait.
        AddToVisitPlanActivity add = Robolectric.buildActivity(AddToVisitPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddToVisitPlanActivity.class).putExtra("firmId", firmId))
                .setup().get();
        StubBackend.await(() -> text(add, R.id.tv_shopName).equals(shop));
        return add;
    }

    private static void fillIn(AddToVisitPlanActivity add, Calendar day, String purpose, String content) {
        // Each tap opens a picker, and pickDate and tapInDialog act on the dialog that tap just
        // opened, so each must follow its own tap.
        add.findViewById(R.id.tv_time).performClick();
        VisitUi.pickDate(day);
        add.findViewById(R.id.tv_purpose).performClick();
        VisitUi.tapInDialog(purpose);
        ((EditText) add.findViewById(R.id.et_plan_content)).setText(content);
    }

    @Test
    public void aStoreAddedToThePlanShowsInTheNotVisitedTab() {
        StubBackend.logIn("13800000003");
        AddToVisitPlanActivity add = open("2004", "城西烧烤");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        fillIn(add, tomorrow, "客情维护", "带新品样品");
        add.findViewById(R.id.btn_add).performClick();
        StubBackend.await(add::isFinishing);

        List<JsonObject> visits = StubBackend.server.data.list("visits");
        // The last entry in visits is taken as the new plan, which relies on additions being
        // appended.
        JsonObject plan = visits.get(visits.size() - 1);
        assertEquals("2004", str(plan, "firmId"));
        // Formatting the same Calendar with TimeUtils.getTimeToDay makes the expected string match
        // the app's own date format.
        assertEquals(TimeUtils.getTimeToDay(tomorrow.getTime()), str(plan, "visitPlanTime"));
        assertEquals("客情维护", str(plan, "visitReason"));
        // fillIn never sets the method, so 上门拜访 is expected as the default.
        assertEquals("上门拜访", str(plan, "visitMethod"));
        assertEquals("带新品样品", str(plan, "visitContent"));
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddToVisitPlanSuccessActivity.class.getName(), next.getComponent().getClassName());
        AddToVisitPlanSuccessActivity success = Robolectric.buildActivity(AddToVisitPlanSuccessActivity.class, next)
                .setup().get();
        // btn_look leads to the plan list. The not-visited tab there is expected to hold three
        // rows, one labelled with shop and purpose joined by "-".
        success.findViewById(R.id.btn_look).performClick();
        VisitPlanListActivity plans = Robolectric.buildActivity(VisitPlanListActivity.class,
                shadowOf(success).getNextStartedActivity()).setup().get();
        RecyclerView notVisited = VisitUi.tab(plans, VisitNotFragment.class);
        StubBackend.await(() -> VisitUi.rows(notVisited) == 3);
        assertNotNull(VisitUi.rowWith(notVisited, R.id.tv_shopName, "城西烧烤-客情维护"));
    }

    @Test
    public void nothingIsPlannedWithoutATimeNorForAnotherSalesmansStore() {
        StubBackend.logIn("13800000003");
        // Counting visits first lets the last line prove that neither refusal added a plan.
        int before = StubBackend.server.data.list("visits").size();
        AddToVisitPlanActivity add = open("2005", "阿明水果店");
        add.findViewById(R.id.btn_add).performClick();
        // The missing time is reported in a dialog straight away, with no wait.
        assertEquals("计划时间为空！", VisitUi.dialogMessage());

        // Today's date with store 2005, which belongs to another salesman. The backend refusal
        // shows a failure dialog and also a toast giving the reason.
        fillIn(add, Calendar.getInstance(), "新客拜访", "介绍合作");
        add.findViewById(R.id.btn_add).performClick();
        StubBackend.await(() -> VisitUi.dialogMessage().equals("加入拜访计划失败！"));
        assertEquals("该门店属于其他业务员，不能加入您的拜访计划", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubBackend.server.data.list("visits").size());
    }
}
