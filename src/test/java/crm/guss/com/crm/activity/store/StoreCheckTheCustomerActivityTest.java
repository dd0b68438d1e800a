/*
 * Robolectric tests for the store lookup screen: each test logs in through StubBackend, puts the
 * device at one store's coordinates with StoreUi.standAt, builds the activity, then types a
 * keyword and taps search. Results come back asynchronously, so checks poll with StubBackend.await
 * until the rendered rows match. The first test checks the empty-keyword prompt, the nearest-first
 * order and the sea labels. The second checks that only a public-sea row starts a screen, and then
 * builds that SearchStoreActivity from the started intent.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.store.StoreUi.names;
import static crm.guss.com.crm.activity.store.StoreUi.row;
import static crm.guss.com.crm.activity.store.StoreUi.standAt;
import static crm.guss.com.crm.activity.store.StoreUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreCheckTheCustomerActivityTest {

    private StoreCheckTheCustomerActivity check;
    private RecyclerView list;

    /** Logs in as the salesman standing at 拱墅生鲜 (a public store), then opens the screen as the store hub does. */
    private void openAtTheGongshuGrocery() {
        // Login and position are set before setup(), so they are in place before the screen's
        // first request.
        StubBackend.logIn("13800000003");
        standAt(30.3120, 120.1500);
        // setup() runs create, start and resume, so the views below already exist.
        check = Robolectric.buildActivity(StoreCheckTheCustomerActivity.class).setup().get();
        list = check.findViewById(R.id.rv_store);
    }

    private void search(String keyword) {
        ((EditText) check.findViewById(R.id.et_search)).setText(keyword);
        check.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void aKeywordListsTheStoresNearestFirstEachMarkedPrivateOrPublic() {
        openAtTheGongshuGrocery();
        // An empty keyword yields the prompt toast, which is all that is checked here.
        search("");
        assertEquals("输入关键词开始搜索", ShadowToast.getTextOfLatestToast());

        search("拱墅区");
        // Polls until the shop names equal this exact order; the first is the store the device
        // stands on.
        StubBackend.await(() -> names(list, R.id.tv_shopName).equals(
                Arrays.asList("拱墅生鲜", "江南小吃", "闸弄口杂货店", "阿明水果店", "街角小卖部")));
        View nearest = row(list, 0);
        assertEquals("公海", text(nearest, R.id.tv_isPrivate));
        // Reads 0.00km because standAt used 拱墅生鲜's own coordinates, 30.3120/120.1500. The distance
        // shows two decimals and a km suffix.
        assertEquals("0.00km", text(nearest, R.id.tv_distance));
        View next = row(list, 1);
        assertEquals("私海", text(next, R.id.tv_isPrivate));
        assertEquals("1.31km", text(next, R.id.tv_distance));
    }

    @Test
    public void tappingAnUnownedStoreOpensThePublicSeaSearchForItToBeClaimed() {
        openAtTheGongshuGrocery();
        search("拱墅区");
        StubBackend.await(() -> StoreUi.count(list) == 5);

        // Drops any intents queued during setup, so the next read sees only what the row taps
        // start.
        shadowOf(check).clearNextStartedActivities();
        row(list, 1).performClick();
        // A private-sea row starts no activity.
        assertNull(shadowOf(check).getNextStartedActivity());
        row(list, 0).performClick();
        Intent started = shadowOf(check).getNextStartedActivity();
        assertEquals(SearchStoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("公海", started.getStringExtra("from"));
        // Builds the search screen from the very intent that was started, so its from extra drives
        // the query that finds only 拱墅生鲜.
        SearchStoreActivity search = Robolectric.buildActivity(SearchStoreActivity.class, started).setup().get();
        RecyclerView found = search.findViewById(R.id.search_rv);
        StubBackend.await(() -> names(found, R.id.storename).equals(Arrays.asList("拱墅生鲜")));
    }
}
