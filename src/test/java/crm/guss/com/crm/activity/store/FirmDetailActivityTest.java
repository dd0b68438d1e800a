/*
 * Robolectric tests of FirmDetailActivity, the store detail screen, run against StubBackend.
 * open() builds the screen from firmId, status and menu extras. tab() switches fragments and waits
 * for their lists to fill, and menu() returns the content of the popup menu. The tests cover the
 * store's fields and tab lists, the coupon detail screen, recreating the screen while a tab's
 * fragment is still asking the backend, and menu actions. The results of those actions are read
 * back from the backend's store records through StoreUi.firm.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static backend.Data.str;
import static crm.guss.com.crm.activity.store.StoreFormUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirmDetailActivityTest {

    /**
     * Comma-separated actions passed as the menu extra for stores the logged-in staff member holds
     * in these tests.
     */
    private static final String OWN_MENU = "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属";

    private static FirmDetailActivity open(String firmId, String menu, int status) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FirmDetailActivity.class)
                .putExtra("firmId", firmId).putExtra("status", status).putExtra("menu", menu);
        return Robolectric.buildActivity(FirmDetailActivity.class, it).setup().get();
    }

    /** Taps a tab (its fragment replaces the one shown) and waits until the tab's list has the rows. */
    private static RecyclerView tab(FirmDetailActivity a, int tabId, int listId, int rows) {
        a.findViewById(tabId).performClick();
        // Idling lets the fragment replacement commit, so the lookup below finds the list of the
        // tab just shown.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(listId);
        StubBackend.await(() -> StoreUi.count(list) == rows);
        return list;
    }

    /** Opens the action menu. */
    private static View menu(FirmDetailActivity a) {
        a.findViewById(R.id.iv_action).performClick();
        // The menu is a popup window, so its view comes from the application's most recent popup
        // and not from the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void detailShowsTheStoresInfoOrdersVisitsAndCoupons() {
        StubBackend.logIn("13800000003");
        FirmDetailActivity a = open("2001", OWN_MENU, 1);
        // The test waits on the open-time field and then checks the other fields of the same
        // reply.
        StubBackend.await(() -> !text(a, R.id.tv_open_store_time).isEmpty());
        assertEquals("鲜果便利店", text(a, R.id.tv_shopName));
        assertEquals("3年以上", text(a, R.id.tv_open_store_time));
        assertEquals("便利店", text(a, R.id.tv_open_store_style));
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.account_container)).getChildCount());

        // The orders and visits tabs use the same list id; because each tab replaces the previous
        // fragment, the lookup returns the list of the current tab.
        RecyclerView orders = tab(a, R.id.ll_order, R.id.recyclerview, 2);
        assertEquals("DD300002", StoreUi.text(StoreUi.row(orders, 0), R.id.tv_orderCode));
        RecyclerView visits = tab(a, R.id.ll_visit, R.id.recyclerview, 1);
        assertEquals("有效", StoreUi.text(StoreUi.row(visits, 0), R.id.tv_isWorked));
        RecyclerView coupons = tab(a, R.id.ll_coupon, R.id.xrv_coupon, 5);
        View coupon = StoreUi.row(coupons, 0);
        assertEquals("已激活", StoreUi.text(coupon, R.id.tv_CouponStatus));
        // Clicking a coupon row starts the coupon detail screen; that intent, with its couponId
        // extra, is used to build the detail activity below.
        coupon.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("4007", detail.getStringExtra("couponId"));
        FirmCouponDetailActivity d = Robolectric.buildActivity(FirmCouponDetailActivity.class, detail).setup().get();
        StubBackend.await(() -> !text(d, R.id.tv_status).isEmpty());
        assertEquals("粮油类目满100减6", text(d, R.id.tv_name));
        assertEquals("已激活", text(d, R.id.tv_status));
    }

    @Test
    public void eachTabAsksForTheSameStoreWhenTheSystemRecreatesTheScreen() {
        StubBackend.logIn("13800000003");
        // Unlike open(), no menu extra is set; only firmId and status are needed here.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FirmDetailActivity.class)
                .putExtra("firmId", "2001").putExtra("status", 1);
        ActivityController<FirmDetailActivity> shown = Robolectric.buildActivity(FirmDetailActivity.class, it).setup();
        for (int tabId : new int[]{R.id.ll_firminfo, R.id.ll_order, R.id.ll_visit, R.id.ll_coupon}) {
            shown.get().findViewById(tabId).performClick();
            // The toast is cleared so that only a toast raised during recreation can fail the
            // check below.
            ShadowToast.reset();
            // the tab's fragment, restored by the system, asks before the screen shows its own again
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            try {
                shown.recreate();
                shadowOf(Looper.getMainLooper()).idle();
            } finally {
                RxJavaHooks.reset();
            }
            assertNull(ShadowToast.getTextOfLatestToast()); // not 缺少参数 firmId
        }
    }

    @Test
    public void assigningToASubordinateHandsTheStoreOver() {
        // A different staff login, whose subordinates are offered in the picker.
        StubBackend.logIn("13800000002");
        FirmDetailActivity a = open("2007", OWN_MENU, 1);
        menu(a).findViewById(R.id.tostaff).performClick();
        StoreUi.pickSubordinate(a, "张伟");
        StoreUi.awaitToast("分配成功");
        // The store's staffId now holds the chosen subordinate's id.
        assertEquals("1003", str(StoreUi.firm("2007"), "staffId"));
    }

    @Test
    public void removeAndClaimMoveTheStoreBetweenTheSeasAndAClosingStoreHasNoMenu() {
        StubBackend.logIn("13800000003");
        menu(open("2001", OWN_MENU, 1)).findViewById(R.id.selfseadelete).performClick();
        StoreUi.awaitToast("移除成功");
        // An empty staffId shows that the store left this staff member's private sea.
        assertEquals("", str(StoreUi.firm("2001"), "staffId"));

        // A store opened with only the claim action hides the remove entry.
        View pub = menu(open("2008", "认领", 1));
        assertEquals(View.GONE, pub.findViewById(R.id.selfseadelete).getVisibility());
        pub.findViewById(R.id.get).performClick();
        StoreUi.awaitToast("认领成功");
        assertEquals("1003", str(StoreUi.firm("2008"), "staffId"));

        // Status -2 makes the action icon show a toast instead of opening the menu.
        open("2013", OWN_MENU, -2).findViewById(R.id.iv_action).performClick();
        assertEquals("店铺注销中", ShadowToast.getTextOfLatestToast());
    }
}
