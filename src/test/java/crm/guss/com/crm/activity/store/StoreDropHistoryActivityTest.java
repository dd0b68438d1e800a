/*
 * Checks that the drop history of salesman 13800000003 lists its one store under a count header,
 * and that a row tap and the row's location button start the detail and map screens with string
 * extras.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.DisplayMapActivity;

import static crm.guss.com.crm.activity.store.StoreUi.names;
import static crm.guss.com.crm.activity.store.StoreUi.row;
import static crm.guss.com.crm.activity.store.StoreUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreDropHistoryActivityTest {

    @Test
    public void myDroppedStoresAreListedAndOpenTheirDetailAndMap() {
        StubBackend.logIn("13800000003");
        StoreDropHistoryActivity history = Robolectric.buildActivity(StoreDropHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.cacheRv);
        StubBackend.await(() -> names(list, R.id.storename).equals(Arrays.asList("拱墅生鲜")));
        // This header uses an ASCII colon and two spaces, unlike the other store lists.
        assertEquals("掉落门店历史数量:  1", text(history.getWindow().getDecorView(), R.id.top));

        View row = row(list, 0);
        row.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(FirmDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The firm id reaches the detail screen as a string, 2009 for 拱墅生鲜.
        assertEquals("2009", detail.getStringExtra("firmId"));
        row.findViewById(R.id.location).performClick();
        Intent map = shadowOf(history).getNextStartedActivity();
        assertEquals(DisplayMapActivity.class.getName(), map.getComponent().getClassName());
        // The coordinates are passed as strings with four decimals, not as doubles.
        assertEquals("30.3120", map.getStringExtra("latitude"));
        assertEquals("120.1500", map.getStringExtra("longitude"));
    }
}
