/*
 * Checks the subordinate picker. It lists the staff below the logged-in user and hands the chosen
 * member's id back as the activity result. A user with no one below them gets the no-data view.
 */
package crm.guss.com.crm.activity.store;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.store.StoreUi.names;
import static crm.guss.com.crm.activity.store.StoreUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NextStaffListActivityTest {

    @Test
    public void thePickerListsEveryoneBelowMeAndHandsBackTheChosenOne() {
        StubBackend.logIn("13800000001");
        NextStaffListActivity picker = Robolectric.buildActivity(NextStaffListActivity.class).setup().get();
        RecyclerView staff = picker.findViewById(R.id.cacheRv);
        // For this login the three names are expected in exactly this order.
        StubBackend.await(() -> names(staff, R.id.tv_staff_name).equals(Arrays.asList("李明", "张伟", "陈静")));
        assertEquals(View.GONE, picker.findViewById(R.id.ll_no_data).getVisibility());

        // Tapping a row finishes the picker at once, with RESULT_OK and the member's id in the
        // staffid extra, so no wait is needed.
        tap(staff, R.id.tv_staff_name, "张伟");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("1003", shadowOf(picker).getResultIntent().getStringExtra("staffid"));
    }

    @Test
    public void aSalesmanWithoutSubordinatesIsToldThereIsNoOne() {
        StubBackend.logIn("13800000003");
        NextStaffListActivity picker = Robolectric.buildActivity(NextStaffListActivity.class).setup().get();
        View noData = picker.findViewById(R.id.ll_no_data);
        // The no-data view turns visible only after the empty list arrives, hence the wait.
        StubBackend.await(() -> noData.getVisibility() == View.VISIBLE);
    }
}
