/*
 * Tests the two-tab list of stores needing attention: arrears first, then stores not ordering,
 * reached through tv_right. tab idles the main looper and finds the shown fragment by class.
 * awaitStores waits for that tab's rows and count header. A salesman removes an owing store, and a
 * leader assigns stores from both tabs after the test moves them into the leader's sea.
 */
package crm.guss.com.crm.activity.store;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.fragment.store.ActiveFragment;
import crm.guss.com.crm.fragment.store.ArrearsFragment;

import static crm.guss.com.crm.activity.store.StoreUi.awaitToast;
import static crm.guss.com.crm.activity.store.StoreUi.firm;
import static crm.guss.com.crm.activity.store.StoreUi.menu;
import static crm.guss.com.crm.activity.store.StoreUi.names;
import static crm.guss.com.crm.activity.store.StoreUi.pickSubordinate;
import static crm.guss.com.crm.activity.store.StoreUi.row;
import static crm.guss.com.crm.activity.store.StoreUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreNeedAttentionActivityTest {

    private StoreNeedAttentionActivity attention;

    /** The tab's view, once the tab (arrears first, then not ordering) is shown. */
    private View tab(Class<? extends Fragment> type) {
        // Idling first lets the fragment transaction finish, so the fragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : attention.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing with the class name makes a missing tab clear in the report.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView awaitStores(View tab, String... names) {
        RecyclerView list = tab.findViewById(R.id.cacheRv);
        StubBackend.await(() -> names(list, R.id.storename).equals(Arrays.asList(names)));
        // Each tab has its own header inside the fragment view, so the text is read from the tab,
        // not from the activity.
        assertEquals("需要关注的门店数量: " + names.length, text(tab, R.id.top));
        return list;
    }

    @Test
    public void theTabsListMyStoresThatOweAndThoseOrderingLessAndAnOwingOneCanBeRemoved() {
        StubBackend.logIn("13800000003");
        attention = Robolectric.buildActivity(StoreNeedAttentionActivity.class).setup().get();
        RecyclerView arrears = awaitStores(tab(ArrearsFragment.class), "鲜果便利店");

        menu(row(arrears, 0), R.id.selfseadelete);
        awaitToast("移除成功");
        // Removing clears staffId on store 2001, 鲜果便利店.
        assertEquals("", firm("2001").get("staffId").getAsString());

        attention.findViewById(R.id.tv_right).performClick();
        // Rows in the not-ordering tab show the firm id and name joined by a hyphen.
        awaitStores(tab(ActiveFragment.class), "2003-老杭州面馆");
    }

    @Test
    public void storesOfBothTabsCanBeAssignedToASubordinate() {
        StubBackend.logIn("13800000002");
        // Stores 2001 and 2003 are moved into the leader's sea before the screen loads, so both
        // tabs list them for 1002.
        firm("2001").addProperty("staffId", "1002");
        firm("2003").addProperty("staffId", "1002");
        attention = Robolectric.buildActivity(StoreNeedAttentionActivity.class).setup().get();

        menu(row(awaitStores(tab(ArrearsFragment.class), "鲜果便利店"), 0), R.id.tostaff);
        pickSubordinate(attention, "陈静");
        awaitToast("分配成功");
        // 陈静 corresponds to staffId 1004.
        assertEquals("1004", firm("2001").get("staffId").getAsString());

        attention.findViewById(R.id.tv_right).performClick();
        menu(row(awaitStores(tab(ActiveFragment.class), "2003-老杭州面馆"), 0), R.id.tostaff);
        pickSubordinate(attention, "张伟");
        // This assignment is checked by polling the backend until 2003 reaches staffId 1003 (张伟),
        // not by a toast.
        StubBackend.await(() -> firm("2003").get("staffId").getAsString().equals("1003"));
    }
}
