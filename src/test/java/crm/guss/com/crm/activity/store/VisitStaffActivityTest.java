/*
 * A manager account opens the visit-by-staff screen from the store hub and sees one row per staff
 * member plus three totals. It then picks the day seeded by VisitOrderActivityTest.seedDay and
 * checks that the totals and the row's order count shrink to that day. Finally it taps a staff row
 * and checks the Intent that opens that member's visit and order statistics.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.visit.VisitUi;
import crm.guss.com.crm.utils.TimeUtils;

import static crm.guss.com.crm.activity.visit.VisitUi.row;
import static crm.guss.com.crm.activity.visit.VisitUi.rowWith;
import static crm.guss.com.crm.activity.visit.VisitUi.rows;
import static crm.guss.com.crm.activity.visit.VisitUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitStaffActivityTest {

    @Test
    public void aManagerSeesEachStaffMembersStoresAndOrdersOfTheChosenDayAndOpensOne() {
        StubBackend.logIn("13800000001");
        VisitOrderActivityTest.seedDay();
        StoreActivity hub = Robolectric.buildActivity(StoreActivity.class).setup().get();
        hub.findViewById(R.id.ll_visit_staff).performClick();
        VisitStaffActivity staff = Robolectric.buildActivity(VisitStaffActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = staff.findViewById(R.id.cacheRv);
        // Five rows: the first is the public sea, the others are staff members.
        StubBackend.await(() -> rows(list) == 5);
        assertEquals("4", text(staff, R.id.tv_count1));
        assertEquals("10", text(staff, R.id.tv_count2));
        assertEquals("3", text(staff, R.id.tv_count22));
        assertEquals("公海", text(row(list, 0), R.id.tv_staff_name));
        assertEquals("张伟", text(row(list, 1), R.id.tv_staff_name));
        assertEquals("3", text(row(list, 1), R.id.tv_order_count));

        // On this screen the filter icon opens the date picker directly, with no panel in between.
        staff.findViewById(R.id.iv_filtrate).performClick();
        VisitUi.pickDate(VisitOrderActivityTest.day());
        // For the seeded day only one of the two seeded orders is counted, both in the total and
        // in that staff member's row.
        StubBackend.await(() -> text(staff, R.id.tv_count22).equals("1"));
        assertEquals("1", text(rowWith(list, R.id.tv_staff_name, "张伟"), R.id.tv_order_count));

        rowWith(list, R.id.tv_staff_name, "张伟").performClick();
        // The drill-down carries the staff id and the day formatted the same way seedDay formats
        // it, so the order screen opens on exactly that member and day.
        Intent drill = shadowOf(staff).getNextStartedActivity();
        assertEquals(VisitOrderActivity.class.getName(), drill.getComponent().getClassName());
        assertEquals("1003", drill.getStringExtra("lookStaffId"));
        assertEquals(TimeUtils.getTimeToDay(VisitOrderActivityTest.day().getTime()), drill.getStringExtra("visitTime"));
    }
}
