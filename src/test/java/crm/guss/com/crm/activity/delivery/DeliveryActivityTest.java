/*
 * Robolectric tests of the delivery screen for one salesman, run against StubBackend. Each tab of
 * the ViewPager holds one status of today's dispatches. tab selects a page and waits until that
 * page's header text is filled in. row builds and binds a view holder straight from the adapter,
 * without layout. One test checks each tab's count line and first row. The other taps a dispatch
 * and its location icon, and reads the started intents in order.
 */
package crm.guss.com.crm.activity.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.store.FirmDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryActivityTest {

    /**
     * Rebuilt in setUp for every test.
     */
    private DeliveryActivity delivery;

    @Before
    public void setUp() {
        StubBackend.logIn("13800000003");
        delivery = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
    }

    @Test
    public void theTabsListTodaysDispatchesOfMyStoresByStatus() {
        View delivering = tab(0);
        assertEquals("今日门店配送数量： 1", text(delivering, R.id.top));
        assertEquals("2001-鲜果便利店", text(row(delivering, 0), R.id.tv_shopName));
        assertEquals("马师傅", text(row(delivering, 0), R.id.tv_driver));

        View completed = tab(1);
        assertEquals("今日门店配送数量： 1", text(completed, R.id.top));
        assertEquals("2003-老杭州面馆", text(row(completed, 0), R.id.tv_shopName));
    }

    @Test
    public void aDispatchOpensItsStoreOrItsCourierOnTheMap() {
        View dispatch = row(tab(0), 0);
        dispatch.performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the icon tap
        // sees the map's intent, not the store's.
        Intent store = shadowOf(delivery).getNextStartedActivity();
        assertEquals(FirmDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2001", store.getStringExtra("firmId"));

        dispatch.findViewById(R.id.iv_location).performClick();
        Intent map = shadowOf(delivery).getNextStartedActivity();
        assertEquals(DisplayMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("8001", map.getStringExtra("postManId"));
        // Coordinates are passed as string extras, not numbers.
        assertEquals("120.1390", map.getStringExtra("longitude"));
    }

    /** A tab's page once its list has answered. */
    private View tab(int position) {
        ViewPager pager = delivery.findViewById(R.id.viewpager);
        // Selecting the page makes the pager attach that tab's fragment.
        pager.setCurrentItem(position);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // An empty header line means the tab's response has not arrived yet; null views are waited
        // out too.
        StubBackend.await(() -> tabs.getItem(position).getView() != null
                && !text(tabs.getItem(position).getView(), R.id.top).isEmpty());
        return tabs.getItem(position).getView();
    }

    /** A row of the page's list as the user sees it (after the list's refresh header). */
    @SuppressWarnings("unchecked")
    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.cacheRv);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The list's position 0 is its refresh header, so data row n is bound at n + 1 with the
        // view type of that position. For example, row(page, 0) binds adapter position 1.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position + 1));
        adapter.bindViewHolder(holder, position + 1);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
