package crm.guss.com.crm.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static backend.Data.str;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirmDetailActivityTest {

    private static final String OWN_MENU = "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属";

    private static FirmDetailActivity open(String firmId, String menu, int status) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FirmDetailActivity.class)
                .putExtra("firmId", firmId).putExtra("status", status).putExtra("menu", menu);
        return Robolectric.buildActivity(FirmDetailActivity.class, it).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row at a position of the screen's list (the list's position 0 is XRecyclerView's header). */
    private static View row(Activity a, int listId, int position) {
        StubBackend.await(() -> a.findViewById(listId) != null
                && ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position + 1) != null);
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Clicks a tab; its fragment replaces the shown one. */
    private static void tab(Activity a, int tabId) {
        a.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount() - 1;
    }

    /** Opens the action menu. */
    private static View menu(FirmDetailActivity a) {
        a.findViewById(R.id.iv_action).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void detailShowsTheStoresInfoOrdersVisitsAndCoupons() {
        StubBackend.logIn("13800000003");
        FirmDetailActivity a = open("2001", OWN_MENU, 1);
        StubBackend.await(() -> !text(a, R.id.tv_open_store_time).isEmpty());
        assertEquals("鲜果便利店", text(a, R.id.tv_shopName));
        assertEquals("3年以上", text(a, R.id.tv_open_store_time));
        assertEquals("便利店", text(a, R.id.tv_open_store_style));
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.account_container)).getChildCount());

        tab(a, R.id.ll_order);
        assertEquals("DD300002", ((TextView) row(a, R.id.recyclerview, 0).findViewById(R.id.tv_orderCode)).getText());
        assertEquals(2, rows(a, R.id.recyclerview));

        tab(a, R.id.ll_visit);
        assertEquals("有效", ((TextView) row(a, R.id.recyclerview, 0).findViewById(R.id.tv_isWorked)).getText());
        assertEquals(1, rows(a, R.id.recyclerview));

        tab(a, R.id.ll_coupon);
        View coupon = row(a, R.id.xrv_coupon, 0);
        assertEquals(5, rows(a, R.id.xrv_coupon));
        assertEquals("已激活", ((TextView) coupon.findViewById(R.id.tv_CouponStatus)).getText());
        coupon.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("4007", detail.getStringExtra("couponId"));
        FirmCouponDetailActivity d = Robolectric.buildActivity(FirmCouponDetailActivity.class, detail).setup().get();
        StubBackend.await(() -> !text(d, R.id.tv_status).isEmpty());
        assertEquals("粮油类目满100减6", text(d, R.id.tv_name));
        assertEquals("已激活", text(d, R.id.tv_status));
    }

    @Test
    public void assigningToASubordinateHandsTheStoreOver() {
        StubBackend.logIn("13800000002");
        FirmDetailActivity a = open("2007", OWN_MENU, 1);
        menu(a).findViewById(R.id.tostaff).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(NextStaffListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("staffid", "1003"));
        StubBackend.await(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1003", str(StubBackend.server.data.find("firms", "2007"), "staffId"));
    }

    @Test
    public void removeAndClaimMoveTheStoreBetweenTheSeasAndAClosingStoreHasNoMenu() {
        StubBackend.logIn("13800000003");
        menu(open("2001", OWN_MENU, 1)).findViewById(R.id.selfseadelete).performClick();
        StubBackend.await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", str(StubBackend.server.data.find("firms", "2001"), "staffId"));

        View pub = menu(open("2008", "认领", 1));
        assertEquals(View.GONE, pub.findViewById(R.id.selfseadelete).getVisibility());
        pub.findViewById(R.id.get).performClick();
        StubBackend.await(() -> "认领成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1003", str(StubBackend.server.data.find("firms", "2008"), "staffId"));

        FirmDetailActivity closing = open("2013", OWN_MENU, -2);
        closing.findViewById(R.id.iv_action).performClick();
        assertEquals("店铺注销中", ShadowToast.getTextOfLatestToast());
    }
}
