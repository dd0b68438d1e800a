/*
 * Robolectric tests for the private-sea list. open passes the intent extras, and lookStaffId picks
 * whose sea is shown: 1003's own or, for the leader 1002, a subordinate's. awaitStores polls until
 * the row names match and then checks the count header. Backend records are read through
 * StoreUi.firm, and some tests change them before open so that the first load already sees the
 * change. The tests cover removal, the sort and filter panels, assignment, prepay marking, paging,
 * and the intents that the toolbar and card buttons start.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.DisplayMapActivity;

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
public class StoreMySelfActivityTest {

    private StoreMySelfActivity sea;
    private RecyclerView list;

    /** Opens a private sea as the store hub (mine) or the results tab (a subordinate's) does. */
    private void open(String lookStaffId) {
        // title and backTitle are set as the store hub sets them; only lookStaffId changes between
        // tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMySelfActivity.class)
                .putExtra("title", "我的私海").putExtra("backTitle", "门店").putExtra("lookStaffId", lookStaffId);
        sea = Robolectric.buildActivity(StoreMySelfActivity.class, intent).setup().get();
        list = sea.findViewById(R.id.cacheRv);
    }

    private void awaitStores(String... names) {
        StubBackend.await(() -> names(list, R.id.storename).equals(Arrays.asList(names)));
        // The header count must equal the number of names awaited.
        assertEquals("私海门店数量: " + names.length, text(sea.getWindow().getDecorView(), R.id.tv_store_count));
    }

    /** Opens a filter panel and waits for its fragment to be shown. */
    private void panel(int button) {
        sea.findViewById(button).performClick();
        // Idling the main looper runs the pending fragment transaction, so the panel's views can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myStoresAreListedAndRemovingOneSendsItToThePublicSea() {
        StubBackend.logIn("13800000003");
        open("1003");
        awaitStores("鲜果便利店", "好邻居超市", "老杭州面馆", "城西烧烤", "东站早餐铺");

        row(list, 4).findViewById(R.id.more).performClick();
        // Its more button only toasts that the store is closed.
        assertEquals("店铺已注销", ShadowToast.getTextOfLatestToast());
        menu(row(list, 3), R.id.selfseadelete);
        // Here removal asks for confirmation first, through the dialog's tv_submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        awaitToast("移除成功");
        assertEquals("", firm("2004").get("staffId").getAsString());
        // The reload drops 城西烧烤 and keeps the order of the others.
        awaitStores("鲜果便利店", "好邻居超市", "老杭州面馆", "东站早餐铺");
    }

    @Test
    public void theSortAndTheFiltersOrderAndNarrowTheList() {
        StubBackend.logIn("13800000003");
        JsonObject order = new JsonObject();
        order.addProperty("id", "3901");
        order.addProperty("firmId", "2004");
        order.addProperty("orderStatus", 4);
        // The order is dated 20 days back, with orderStatus 4 and 80.00 in value.
        order.addProperty("createTime", LocalDate.now().minusDays(20) + " 09:00:00");
        order.addProperty("orderMoney", "80.00");
        StubBackend.server.data.list("orders").add(order);
        // Store 2002 is marked prepay before open, so the list loads with it already set.
        firm("2002").addProperty("prepay", "1");
        open("1003");
        awaitStores("鲜果便利店", "好邻居超市", "老杭州面馆", "城西烧烤", "东站早餐铺");

        panel(R.id.near_30);
        sea.findViewById(R.id.iv_top15).performClick();
        // After the 15-day sort, 城西烧烤 (2004), the store with the added order, comes first.
        awaitStores("城西烧烤", "东站早餐铺", "鲜果便利店", "好邻居超市", "老杭州面馆");
        assertEquals("近15天下单数", text(sea.getWindow().getDecorView(), R.id.near_30));
        // Both the panel button label and each row's label switch to the 15-day wording.
        assertEquals("(近15天)", text(row(list, 0), R.id.xiadanmany));

        panel(R.id.iv_filtrate);
        RecyclerView levels = sea.findViewById(R.id.rv_level);
        // The levels load from the backend, so the test waits for all four before tapping the
        // third (index 2).
        StubBackend.await(() -> StoreUi.count(levels) == 4);
        row(levels, 2).performClick();
        sea.findViewById(R.id.tv_no).performClick();
        sea.findViewById(R.id.tv_sure).performClick();
        // The level, tv_no and tv_sure together leave only 老杭州面馆.
        awaitStores("老杭州面馆");
    }

    @Test
    public void assigningAStoreHandsItToTheChosenSubordinate() {
        StubBackend.logIn("13800000002");
        open("1002");
        awaitStores("新新饭店");

        menu(row(list, 0), R.id.tostaff);
        pickSubordinate(sea, "陈静");
        awaitToast("分配成功");
        // Choosing 陈静 stores staffId 1004 on store 2007.
        assertEquals("1004", firm("2007").get("staffId").getAsString());
    }

    @Test
    public void aLeaderLooksAtASubordinatesSeaAndMarksAStoreAsPrepay() {
        StubBackend.logIn("13800000002");
        open("1003");
        awaitStores("鲜果便利店", "好邻居超市", "老杭州面馆", "城西烧烤", "东站早餐铺");

        menu(row(list, 1), R.id.prepayment);
        // In this dialog, btn_alert_neg is the button that goes ahead with the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg).performClick();
        awaitToast("操作成功");
        assertEquals("1", firm("2002").get("prepay").getAsString());
        awaitStores("鲜果便利店", "好邻居超市", "老杭州面馆", "城西烧烤", "东站早餐铺");
        // The reloaded row for 好邻居超市 (2002) now shows the prepay icon.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.prepayment_icon).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        StubBackend.logIn("13800000003");
        for (int i = 0; i < 7; i++) {
            JsonObject copy = firm("2004").deepCopy();
            // The copies get ids 280 to 286, so the sea holds 5 + 7 = 12 stores.
            copy.addProperty("id", "28" + i);
            copy.addProperty("firmName", "分店" + i);
            StubBackend.server.data.list("firms").add(copy);
        }
        open("1003");
        // The first page holds 10 stores.
        StubBackend.await(() -> StoreUi.count(list) == 10);
        list.scrollBy(0, 100000); // to the end of the list
        ((XRecyclerView) list).onScrolled(0, 1);
        StubBackend.await(() -> StoreUi.count(list) == 12);
        assertEquals("私海门店数量: 12", text(sea.getWindow().getDecorView(), R.id.tv_store_count));
    }

    @Test
    public void theToolbarAndTheStoreCardLeadToTheOtherStoreScreens() {
        StubBackend.logIn("13800000003");
        open("1003");
        awaitStores("鲜果便利店", "好邻居超市", "老杭州面馆", "城西烧烤", "东站早餐铺");
        // Clears intents from setup, so that each next() call matches the tap just before it.
        shadowOf(sea).clearNextStartedActivities();

        sea.findViewById(R.id.iv_search).performClick();
        Intent search = next(SearchStoreActivity.class);
        assertEquals("私海", search.getStringExtra("from"));
        assertEquals("1003", search.getStringExtra("lookStaffId"));
        sea.findViewById(R.id.pos_btn).performClick();
        // getIntExtra defaults to 0, so the value 2 shows the extra was really sent.
        assertEquals(2, next(SelfSeaAroundStoreActivity.class).getIntExtra("type", 0));
        View card = row(list, 0);
        card.performClick();
        assertEquals("2001", next(FirmDetailActivity.class).getStringExtra("firmId"));
        card.findViewById(R.id.location).performClick();
        // The first card is 鲜果便利店 (2001), at latitude 30.2795.
        assertEquals("30.2795", next(DisplayMapActivity.class).getStringExtra("latitude"));
        menu(card, R.id.plan);
        assertEquals("2001", next(AddToVisitPlanActivity.class).getStringExtra("firmId"));
    }

    /**
     * Takes the next started intent and checks its target class; calls must follow the order of
     * the taps.
     */
    private Intent next(Class<?> screen) {
        Intent started = shadowOf(sea).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
