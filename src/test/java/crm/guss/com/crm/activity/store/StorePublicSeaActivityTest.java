/*
 * Tests the public-sea list. open builds the activity, and awaitStores polls for the row names and
 * the count header. The tests check that a claim moves a store into the claimer's sea, that
 * claiming a store taken in the meantime names its holder, and that the district panel and the VIP
 * filter narrow the list. Backend records are changed through StoreUi.firm and
 * StubBackend.server.data.
 */
package crm.guss.com.crm.activity.store;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
import static crm.guss.com.crm.activity.store.StoreUi.row;
import static crm.guss.com.crm.activity.store.StoreUi.tap;
import static crm.guss.com.crm.activity.store.StoreUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorePublicSeaActivityTest {

    private StorePublicSeaActivity sea;
    private RecyclerView list;

    /** Opens the public sea as the store hub does. */
    private void open() {
        sea = Robolectric.buildActivity(StorePublicSeaActivity.class).setup().get();
        list = sea.findViewById(R.id.cacheRv);
    }

    private void awaitStores(String... names) {
        StubBackend.await(() -> names(list, R.id.storename).equals(Arrays.asList(names)));
        assertEquals("公海门店数量: " + names.length, text(sea.getWindow().getDecorView(), R.id.top));
    }

    @Test
    public void claimingAStoreMovesItIntoMyPrivateSea() {
        StubBackend.logIn("13800000003");
        open();
        awaitStores("湖滨茶餐厅", "拱墅生鲜", "滨江快餐");

        menu(row(list, 1), R.id.get);
        awaitToast("认领成功");
        // The claimed row is 拱墅生鲜 (2009), now held by 1003.
        assertEquals("1003", firm("2009").get("staffId").getAsString());
        // Opening a new screen reloads the list without the claimed store.
        open();
        awaitStores("湖滨茶餐厅", "滨江快餐");
    }

    @Test
    public void claimingAStoreSomeoneElseTookMeanwhileShowsWhoHoldsIt() {
        StubBackend.logIn("13800000002");
        open();
        awaitStores("湖滨茶餐厅", "拱墅生鲜", "滨江快餐");
        // The store is taken after the list has loaded, so the row still offers a claim.
        firm("2008").addProperty("staffId", "1003");

        menu(row(list, 0), R.id.get);
        awaitToast("该门店已被张伟认领");
        // The claim leaves the earlier holder in place and the toast names 张伟.
        assertEquals("1003", firm("2008").get("staffId").getAsString());
    }

    @Test
    public void theDistrictAndTheVipFilterNarrowTheList() {
        StubBackend.logIn("13800000003");
        JsonObject vipStore = firm("2009").deepCopy();
        vipStore.addProperty("id", "2809");
        vipStore.addProperty("firmName", "拱墅果行");
        // A copy of 2009 with a new id and name, marked VIP with grade 1, is added last in the
        // firm list.
        vipStore.addProperty("vip", "1");
        vipStore.addProperty("vipGrade", 1);
        StubBackend.server.data.list("firms").add(vipStore);
        open();
        awaitStores("湖滨茶餐厅", "拱墅生鲜", "滨江快餐", "拱墅果行");

        sea.findViewById(R.id.tv_address).performClick();
        // Idling runs the fragment transaction that shows the district list.
        shadowOf(Looper.getMainLooper()).idle();
        // tap finds the county row by its displayed name, not by position.
        tap(sea.findViewById(R.id.rv_county), R.id.tv_countyName, "拱墅区");
        // Both stores in 拱墅区 remain: the original and the VIP copy.
        awaitStores("拱墅生鲜", "拱墅果行");
        assertEquals("拱墅区", text(sea.getWindow().getDecorView(), R.id.tv_address));

        sea.findViewById(R.id.iv_filtrate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sea.findViewById(R.id.tv_vip_no).performClick();
        sea.findViewById(R.id.tv_sure).performClick();
        // tv_vip_no leaves only 拱墅生鲜, the store without the vip mark.
        awaitStores("拱墅生鲜");
    }
}
