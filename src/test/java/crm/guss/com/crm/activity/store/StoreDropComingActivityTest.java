/*
 * Tests the list of stores about to drop from a salesman's private sea. openWith builds the
 * activity and waits for a single named row and the count header, but it does not log in, so each
 * test logs in first. One test follows a removal through to the drop-history screen. The other
 * assigns the store to a subordinate picked by name, and checks the staffId the backend now holds.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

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
public class StoreDropComingActivityTest {

    private StoreDropComingActivity dropping;
    private RecyclerView list;

    /** Opens the list as the store hub does and waits for the one store about to drop. */
    private void openWith(String store) {
        dropping = Robolectric.buildActivity(StoreDropComingActivity.class).setup().get();
        list = dropping.findViewById(R.id.cacheRv);
        // The row must be the only one, so the header must read exactly 1.
        StubBackend.await(() -> names(list, R.id.storename).equals(Arrays.asList(store)));
        // The header uses a full-width colon followed by a space.
        assertEquals("即将掉落门店数量： 1", text(dropping.getWindow().getDecorView(), R.id.top));
    }

    @Test
    public void theStoreAboutToDropIsListedAndRemovingItPutsItOnTopOfMyDropHistory() {
        StubBackend.logIn("13800000003");
        openWith("城西烧烤");
        // Days without an order and days left add up to 30 in both rows shown: 30+0 here, 20+10
        // for 新新饭店.
        assertEquals("30天未下单，0天后掉入公海", text(row(list, 0), R.id.left_season));
        row(list, 0).findViewById(R.id.location).performClick();
        Intent map = shadowOf(dropping).getNextStartedActivity();
        // The three string extras are joined with | so that one assertion checks all of them.
        assertEquals("30.2900|120.1100|城西烧烤", map.getStringExtra("latitude") + "|" + map.getStringExtra("longitude")
                + "|" + map.getStringExtra("firmName"));

        // No confirmation dialog is tapped before the toast is awaited, unlike the private-sea
        // removal.
        menu(row(list, 0), R.id.selfseadelete);
        awaitToast("移除成功");
        // An empty staffId means no salesman holds store 2004 any more.
        assertEquals("", firm("2004").get("staffId").getAsString());
        StoreDropHistoryActivity history = Robolectric.buildActivity(StoreDropHistoryActivity.class).setup().get();
        RecyclerView dropped = history.findViewById(R.id.cacheRv);
        // The removed store comes before 拱墅生鲜, which the history already held.
        StubBackend.await(() -> names(dropped, R.id.storename).equals(Arrays.asList("城西烧烤", "拱墅生鲜")));
    }

    @Test
    public void theStoreAboutToDropCanBeAssignedToASubordinate() {
        StubBackend.logIn("13800000002");
        openWith("新新饭店");
        assertEquals("20天未下单，10天后掉入公海", text(row(list, 0), R.id.left_season));

        menu(row(list, 0), R.id.tostaff);
        // Picking 张伟 stores staffId 1003, the same id the public-sea test shows 张伟 holding.
        pickSubordinate(dropping, "张伟");
        awaitToast("分配成功");
        assertEquals("1003", firm("2007").get("staffId").getAsString());
    }
}
