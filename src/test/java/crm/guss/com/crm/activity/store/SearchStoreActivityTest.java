/*
 * Drives the store search as opened from the private or public sea, with from and lookStaffId
 * extras. open keeps the activity and its result list in fields that find and awaitStores then
 * use. Before any keyword, the search lists every store of that sea. A keyword narrows the list,
 * and popup actions on a row are checked through the store's staffId in the stub data.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

@RunWith(RobolectricTestRunner.class)
public class SearchStoreActivityTest {

    /**
     * Set by open; each test calls open before find or awaitStores.
     */
    private SearchStoreActivity search;
    private RecyclerView list;

    /** Opens the search as the private sea ("私海") or the public sea ("公海") does. */
    private void open(String from, String lookStaffId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchStoreActivity.class)
                .putExtra("from", from).putExtra("lookStaffId", lookStaffId);
        search = Robolectric.buildActivity(SearchStoreActivity.class, intent).setup().get();
        list = search.findViewById(R.id.search_rv);
    }

    private void find(String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Firing IME_ACTION_SEARCH submits the keyword, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void awaitStores(String count, String... names) {
        StubBackend.await(() -> names(list, R.id.storename).equals(Arrays.asList(names)));
        // The top label is the prefix followed by the number of names, for example 私海门店数量: 5 for
        // five stores.
        assertEquals(count + names.length, text(search.getWindow().getDecorView(), R.id.top));
    }

    @Test
    public void aKeywordNarrowsMyPrivateSeaAndAFoundStoreCanBeRemoved() {
        StubBackend.logIn("13800000003");
        open("私海", "1003");
        awaitStores("私海门店数量: ", "鲜果便利店", "好邻居超市", "老杭州面馆", "城西烧烤", "东站早餐铺");

        find("西湖区");
        // 西湖区 keeps three stores. The second row, 好邻居超市, is removed, and its store 2002 is
        // expected to end with an empty staffId.
        awaitStores("私海门店数量: ", "鲜果便利店", "好邻居超市", "城西烧烤");
        menu(row(list, 1), R.id.selfseadelete);
        awaitToast("移除成功");
        assertEquals("", firm("2002").get("staffId").getAsString());
    }

    @Test
    public void aStoreInMySeaSearchCanBeAssignedToASubordinate() {
        StubBackend.logIn("13800000002");
        open("私海", "1002");
        awaitStores("私海门店数量: ", "新新饭店");

        // The manager's only store, 新新饭店 (2007), is assigned to 张伟, who has staff id 1003.
        menu(row(list, 0), R.id.tostaff);
        pickSubordinate(search, "张伟");
        awaitToast("分配成功");
        assertEquals("1003", firm("2007").get("staffId").getAsString());
    }

    @Test
    public void thePublicSeaSearchFindsOnlyUnownedStoresWhichCanBeClaimed() {
        StubBackend.logIn("13800000003");
        open("公海", "1003");
        // The public sea lists only unowned stores. Claiming 湖滨茶餐厅 gives store 2008 the logged-in
        // user's id, 1003.
        awaitStores("公海门店数量: ", "湖滨茶餐厅", "拱墅生鲜", "滨江快餐");
        find("上城区");
        awaitStores("公海门店数量: ", "湖滨茶餐厅");

        menu(row(list, 0), R.id.get);
        awaitToast("认领成功");
        assertEquals("1003", firm("2008").get("staffId").getAsString());
    }
}
