/*
 * Checks which entries the store hub shows for different staff members, and that the private-sea
 * entry starts StoreMySelfActivity for the logged-in member. open logs in before building the hub,
 * so the hub is created for that user.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /**
     * Entries that a manager sees and a part-time salesman does not; FULL_TIME_ENTRIES covers the
     * public sea and drop lists, which behave the same way for these two logins.
     */
    private static final int[] MANAGER_ENTRIES = {R.id.ll_review_closed_shop, R.id.ll_visit_staff,
            R.id.ll_review_wait_shop_tostaff, R.id.ll_customer};
    private static final int[] FULL_TIME_ENTRIES = {R.id.ll_allsea, R.id.ll_drop_coming_shop, R.id.ll_drop_history_shop};

    private static StoreActivity open(String mobile) {
        StubBackend.logIn(mobile);
        return Robolectric.buildActivity(StoreActivity.class).setup().get();
    }

    /**
     * Every id in entries must have the same given visibility.
     */
    private static void assertShown(StoreActivity hub, int[] entries, int visibility) {
        for (int id : entries) {
            assertEquals(visibility, hub.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aManagerSeesEveryEntry() {
        StoreActivity hub = open("13800000002");
        assertShown(hub, MANAGER_ENTRIES, View.VISIBLE);
        assertShown(hub, FULL_TIME_ENTRIES, View.VISIBLE);
    }

    @Test
    public void aPartTimeSalesmanSeesNeitherTheManagerEntriesNorThePublicSeaAndDrops() {
        StoreActivity hub = open("13800000004");
        assertShown(hub, MANAGER_ENTRIES, View.GONE);
        assertShown(hub, FULL_TIME_ENTRIES, View.GONE);
    }

    @Test
    public void myPrivateSeaOpensOnTheLoggedInStaffMember() {
        StoreActivity hub = open("13800000003");
        hub.findViewById(R.id.ll_selfsea).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(StoreMySelfActivity.class.getName(), next.getComponent().getClassName());
        // The lookStaffId extra carries the logged-in member's staff id, 1003 for this mobile.
        assertEquals("1003", next.getStringExtra("lookStaffId"));
    }
}
