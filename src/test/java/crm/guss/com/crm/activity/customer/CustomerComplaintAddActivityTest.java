/*
 * Tests filing customer complaints against the stub backend. A special complaint is built by
 * choosing an order, goods, a coupon, a weight typed on the keypad, a reason and a photo. The test
 * checks the stored record, the list row and the detail, opens the kept photo and withdraws the
 * complaint, then logs in as a manager to see it in the team list. Other tests cover the coupon
 * cap set by the staff budget and the four photo slots. setUp writes the photo that the gallery
 * returns.
 */
package crm.guss.com.crm.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.LoginActivity;
import crm.guss.com.crm.activity.ShowPicActivity;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.VirtualKeyboardView;

import static crm.guss.com.crm.activity.customer.Screens.answer;
import static crm.guss.com.crm.activity.customer.Screens.open;
import static crm.guss.com.crm.activity.customer.Screens.row;
import static crm.guss.com.crm.activity.customer.Screens.rowAt;
import static crm.guss.com.crm.activity.customer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Filing a customer complaint on a chosen order and goods, with a photo; the coupon budget cap. */
@RunWith(RobolectricTestRunner.class)
public class CustomerComplaintAddActivityTest {
    /**
     * A PNG file written in setUp; addPhoto hands it back as the gallery's answer.
     */
    private File photo;

    @Before
    public void setUp() throws IOException {
        StubBackend.logIn("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cache directory is writable under Robolectric, so a file URI to it can stand as the
        // picked image.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bruised.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aComplaintFiledWithAPhotoIsListedShownToTheManagerAndCanBeWithdrawn() {
        CustomerComplaintListActivity list = Robolectric.buildActivity(CustomerComplaintListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The seeded complaints must be loaded first, so the single row that filing adds can be
        // counted.
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 4);
        list.findViewById(R.id.btn_add_customer).performClick();
        CustomerComplaintAddActivity add = open(list, CustomerComplaintAddActivity.class);

        // Choosing the special type makes the complaint filed as type 2 and shown as 特殊客诉.
        add.findViewById(R.id.tv_special_customer).performClick();
        chooseOrderAndGoods(add);
        add.findViewById(R.id.ll_choose_coupon).performClick();
        CustomerCouponListActivity coupons = open(add, CustomerCouponListActivity.class);
        // 35元 is what is left of this staff member's coupon budget this month.
        StubBackend.await(() -> text(coupons, R.id.tvAmount).equals("35元"));
        rowAt(coupons.findViewById(R.id.rv), 4).performClick(); // 30元
        answer(add, coupons);
        // The weight is entered on a custom keypad dialog, not by setting text.
        add.findViewById(R.id.tv_input_weight).performClick();
        Dialog keypad = ShadowDialog.getLatestDialog();
        GridView keys = ((VirtualKeyboardView) keypad.findViewById(R.id.keyboard_idcard)).getGridView();
        // A weight made only of "." is refused when confirmed.
        keys.performItemClick(null, 9, 9); // only "."
        keypad.findViewById(R.id.input_confirm).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        // The two keys entered here give the weight filed below as size 2, in 斤.
        keys.performItemClick(null, 11, 11);
        keys.performItemClick(null, 1, 1);
        keypad.findViewById(R.id.input_confirm).performClick();
        ((EditText) add.findViewById(R.id.et_input_reason)).setText("苹果冻伤");
        // Marks the goods as not returned to the warehouse: stored as returnStock -1 and shown as
        // 不退回.
        add.findViewById(R.id.tv_not_return_warehouse).performClick();
        add.findViewById(R.id.btn_add_customer).performClick();
        // Submitting with no picture is refused before anything is filed.
        assertEquals("至少添加一张图片", ShadowToast.getTextOfLatestToast());
        addPhoto(add, 0);
        add.findViewById(R.id.btn_add_customer).performClick();
        StubBackend.await(() -> shadowOf(add).getResultCode() == 200);

        JsonObject filed = StubBackend.server.data.findBy("complaints", "orderCode", "DD300013");
        // Fields are joined so one assertion covers them: goods 7001, type 2, way 1, coupon 30.00,
        // size 2 in 斤, not returned, status 1.
        assertEquals("7001|2|1|30.00|2|斤|-1|1", filed.get("goodsId").getAsString() + "|" + filed.get("type").getAsString()
                + "|" + filed.get("way").getAsString() + "|" + filed.get("couponMoney").getAsString() + "|"
                + filed.get("size").getAsString() + "|" + filed.get("priceUnit").getAsString() + "|"
                + filed.get("returnStock").getAsString() + "|" + filed.get("status").getAsString());
        answer(list, add);
        // The filed complaint adds one row to the four seen before.
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 5);
        View mine = row(rows, "DD300013-特殊客诉");
        assertEquals("城市经理审核中", text(mine, R.id.tv_customer_status));
        // The coupon is shown with its amount, as 补劵30.00元.
        assertEquals("补劵30.00元", text(mine, R.id.tv_money));

        mine.performClick();
        CustomerComplaintDetailActivity detail = open(list, CustomerComplaintDetailActivity.class);
        StubBackend.await(() -> text(detail, R.id.tv_customer_goodsname).equals("富士苹果"));
        assertEquals("特殊客诉|苹果冻伤|2斤|不退回|补劵30.00元|城市经理审核中", text(detail, R.id.tv_customer_type) + "|"
                + text(detail, R.id.tv_customer_goodsreason) + "|" + text(detail, R.id.tv_customer_goodsweight) + "|"
                + text(detail, R.id.tv_customer_returnWarehouse) + "|" + text(detail, R.id.tv_customer_way) + "|"
                + text(detail, R.id.tv_customer_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv1).getVisibility());
        // The photo shown here is the one the backend kept; it opens only after loading, hence the
        // await.
        detail.findViewById(R.id.iv1).performClick(); // the photo kept by the backend opens
        StubBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ShowPicActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_revoke).performClick();
        // As with appeals, btn_alert_neg confirms the withdrawal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg).performClick();
        StubBackend.await(() -> shadowOf(detail).getResultCode() == 200);
        // A withdrawn complaint has status 0, not the -1 used for appeals.
        assertEquals("0", filed.get("status").getAsString());
        answer(list, detail);
        assertEquals("已撤销", text(row(rows, "DD300013-特殊客诉"), R.id.tv_customer_status));

        // A manager logs in and the same backend data stays, so the team list includes the
        // complaint filed above.
        logInAgain("13800000001");
        CustomerComplaintManageListActivity manage = Robolectric.buildActivity(CustomerComplaintManageListActivity.class)
                .setup().get();
        RecyclerView teamRows = manage.findViewById(R.id.recyclerview);
        StubBackend.await(() -> row(teamRows, "DD300013-特殊客诉") != null);
        View inTeam = row(teamRows, "DD300013-特殊客诉");
        // The team list names the staff member who filed the complaint and shows its withdrawn
        // status.
        assertEquals("张伟|已撤销", text(inTeam, R.id.tv_staff_name) + "|" + text(inTeam, R.id.tv_customer_status));
    }

    @Test
    public void compensationIsCappedAtWhatIsLeftOfTheStaffCouponBudget() {
        // Choosing 50元 returns 35, the budget left; choosing 30元 returns 30 because it fits.
        assertEquals("35", couponChosen(5)); // 50元 is above the 35 left this month
        assertEquals("30", couponChosen(4));
        // With only 15 left, choosing 30元 hands back an empty amount.
        StubBackend.server.data.findBy("couponBudgets", "staffId", "1003").addProperty("money", "15");
        assertEquals("", couponChosen(4));
    }

    @Test
    public void upToFourPhotosCanBeAddedDeletingOneOffersToAddAgainAndOneIsShownFullSize() {
        // Opened directly, since this test needs only the photo slots.
        CustomerComplaintAddActivity add = Robolectric.buildActivity(CustomerComplaintAddActivity.class).setup().get();
        RecyclerView photos = add.findViewById(R.id.rv);
        // Each call fills the slot at its index through the gallery.
        for (int i = 0; i < 4; i++) {
            addPhoto(add, i);
        }
        // Four photos fill the grid, and no slot is left for adding.
        assertEquals(4, photos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rowAt(photos, 3).findViewById(R.id.iv_del).getVisibility());
        // Deleting one keeps 4 items: the last becomes an empty slot, as its hidden delete icon
        // shows.
        rowAt(photos, 0).findViewById(R.id.iv_del).performClick();
        assertEquals(4, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, rowAt(photos, 3).findViewById(R.id.iv_del).getVisibility());

        // Clicking a remaining photo opens it full size in ShowPicActivity.
        rowAt(photos, 0).findViewById(R.id.iv).performClick();
        ShowPicActivity shown = open(add, ShowPicActivity.class);
        StubBackend.await(() -> shown.<ImageView>findViewById(R.id.photo_view).getDrawable() != null);
    }

    /** Picks the order DD300013 by searching for it, then its goods 7001 (the order's only line). */
    private static void chooseOrderAndGoods(CustomerComplaintAddActivity add) {
        // Opens the order picker; the chosen order comes back through answer.
        add.findViewById(R.id.ll_choose_order).performClick();
        CustomerOrderListActivity orders = open(add, CustomerOrderListActivity.class);
        RecyclerView orderRows = orders.findViewById(R.id.recyclerview);
        // More than one order is listed before searching, so the search visibly narrows the list.
        StubBackend.await(() -> orderRows.getAdapter().getItemCount() > 2);
        ((EditText) orders.findViewById(R.id.et_input)).setText("DD300013");
        orders.findViewById(R.id.tv_search).performClick();
        // The header plus the one matching order.
        StubBackend.await(() -> orderRows.getAdapter().getItemCount() == 2);
        // Row 0 is the header, so row 1 is DD300013.
        rowAt(orderRows, 1).performClick();
        answer(add, orders);
        assertEquals("DD300013", text(add, R.id.tv_choose_order_number));
        add.findViewById(R.id.ll_choose_goods).performClick();
        CustomerGoodsListActivity goods = open(add, CustomerGoodsListActivity.class);
        StubBackend.await(() -> goods.<RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount() == 1);
        rowAt(goods.findViewById(R.id.rv), 0).performClick();
        answer(add, goods);
        assertEquals("富士苹果", text(add, R.id.tv_choose_goods_name));
    }

    /** Adds a photo in the slot through the album: the device's gallery answers with the test's picture. */
    private void addPhoto(CustomerComplaintAddActivity add, int slot) {
        // Clicking a slot's image opens the photo sheet, whose child at index 1 is the album.
        rowAt(add.findViewById(R.id.rv), slot).findViewById(R.id.iv).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items)).getChildAt(1).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The result carries a file URI to the photo written in setUp.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** The amount the coupon picker hands back when the row at position is chosen. */
    private static String couponChosen(int position) {
        // Starts the picker with an empty "chooseCouponMoney" extra; the picked amount is read
        // back from the same key in its result intent.
        CustomerCouponListActivity coupons = Robolectric.buildActivity(CustomerCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerCouponListActivity.class)
                        .putExtra("chooseCouponMoney", "")).setup().get();
        // The rows can be chosen only once the remaining budget has loaded.
        StubBackend.await(() -> !text(coupons, R.id.tvAmount).isEmpty());
        rowAt(coupons.findViewById(R.id.rv), position).performClick();
        return shadowOf(coupons).getResultIntent().getStringExtra("chooseCouponMoney");
    }

    /** Logs in on the login screen as someone else, keeping the backend's data. */
    private static void logInAgain(String mobile) {
        // A real login on the login screen, rather than StubBackend.logIn, so the backend data
        // that earlier steps changed is kept.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("123456");
        // The agreement box must be ticked before the login button takes effect.
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The stored mobile changes only when the new login succeeds.
        StubBackend.await(() -> SharedPreferencesUtils.getStringValue(SpCode.staffMobile).equals(mobile));
    }
}
