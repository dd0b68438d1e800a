/*
 * Drives the add-store form end to end against the stub backend. fillIn types and picks every
 * field, takes a photo and gets a location fix verified. Each test then taps next and checks
 * either what the backend stored or the toast or dialog that refused the form. Every test logs in
 * first, so the form is submitted as that staff member. Stored results are read back through
 * StubBackend.server.data and matched by the store name fillIn always types.
 */
package crm.guss.com.crm.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static backend.Data.str;
import static crm.guss.com.crm.activity.store.StoreFormUi.classify;
import static crm.guss.com.crm.activity.store.StoreFormUi.fixAt;
import static crm.guss.com.crm.activity.store.StoreFormUi.pick;
import static crm.guss.com.crm.activity.store.StoreFormUi.takePhoto;
import static crm.guss.com.crm.activity.store.StoreFormUi.text;
import static crm.guss.com.crm.activity.store.StoreFormUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddStoreActivityTest {

    /** Fills in the whole form (西湖区, 文新街道文三路, 1-3年/生鲜/商圈/超市) with the mobile, a photo and a location fix. */
    private static void fillIn(AddStoreActivity add, String mobile) {
        type(add, R.id.storename, "文三路鲜果铺");
        // The wheel index 2 picks the district that the first test reads back as 浙江省杭州市西湖区. The
        // street picker takes one index per wheel, street first and then road.
        pick(add, R.id.area, R.id.text_select_area_commit, new int[]{R.id.wheel_right}, 2);
        pick(add, R.id.adress_street, R.id.text_street_commit, new int[]{R.id.wheel_street, R.id.wheel_road}, 0, 0);
        type(add, R.id.adress, "文三路200号");
        type(add, R.id.people, "钱多");
        type(add, R.id.mobile, mobile);
        // Index 1 is picked in each of the four groups; the first test expects these to be stored
        // as 1-3年, 生鲜, 商圈 and 超市.
        classify(add, 1, 1, 1, 1);
        takePhoto(add);
        // The fix is set before btn_location is tapped. Waiting for the button to read 校验成功 means
        // the location check has finished before any test taps next.
        fixAt(30.2801, 120.1402);
        add.findViewById(R.id.btn_location).performClick();
        StubBackend.await(() -> text(add, R.id.btn_location).equals("校验成功"));
    }

    /**
     * Lists stored stores with the name fillIn types, so an empty list means nothing was
     * submitted.
     */
    private static List<JsonObject> waiting() {
        return StubBackend.server.data.where("firms", "firmName", "文三路鲜果铺");
    }

    @Test
    public void aStoreAddedWithPhotoAndLocationWaitsForAuditInMySubmissions() {
        // The login decides who submits; the test expects submitStaffId 1003 for this mobile.
        StubBackend.logIn("13800000003");
        AddStoreActivity add = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
        fillIn(add, "13900000099");
        assertEquals("浙江省杭州市西湖区", text(add, R.id.area));
        assertEquals("文新街道文三路", text(add, R.id.adress_street));
        add.findViewById(R.id.next).performClick();
        // The activity finishes only once the submission is accepted, so the toast and the stored
        // row are checked after that.
        StubBackend.await(add::isFinishing);
        assertEquals("添加成功，请等待审核！", ShadowToast.getTextOfLatestToast());

        JsonObject f = waiting().get(0);
        assertEquals("0", str(f, "status"));
        assertEquals("1003", str(f, "submitStaffId"));
        assertEquals("33010601", str(f, "streetCode"));
        // Joining four fields with "|" lets one assertion check all four classify picks in order.
        assertEquals("1-3年|生鲜|商圈|超市", str(f, "shopExperience") + "|" + str(f, "businessScope") + "|"
                + str(f, "geographicPosition") + "|" + str(f, "characteristics"));
        assertEquals("30.2801,120.1402", str(f, "latitude") + "," + str(f, "longitude"));
        // The photo is stored as a separate image record linked to the new store's id. A size
        // above zero shows that bytes were uploaded.
        JsonObject photo = StubBackend.server.data.findBy("images", "firmId", str(f, "id"));
        assertTrue(photo.get("size").getAsInt() > 0);

        // After a successful submit the activity starts the list of the user's pending stores. The
        // test builds that list from the recorded intent and expects two rows, with the new store
        // first.
        Intent next = shadowOf(add).getNextStartedActivity();
        StoreReviewToWaitActivity mine = Robolectric.buildActivity(StoreReviewToWaitActivity.class, next).setup().get();
        RecyclerView list = mine.findViewById(R.id.cacheRv);
        StubBackend.await(() -> StoreUi.count(list) == 2);
        assertEquals("文三路鲜果铺", StoreUi.text(StoreUi.row(list, 0), R.id.storename));
    }

    @Test
    public void aMobileOfAClosedStoreNeedsConfirmingAndOneInUseIsRefused() {
        StubBackend.logIn("13800000003");
        AddStoreActivity add = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
        // Mobile 13900000001 is expected to belong to 鲜果便利店, so the submit is refused with a toast
        // and nothing is stored.
        fillIn(add, "13900000001");
        add.findViewById(R.id.next).performClick();
        StubBackend.await(() -> "该手机号已被门店鲜果便利店使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(waiting().isEmpty());

        // A mobile from a closed account is not refused outright. A confirm dialog appears
        // instead, and nothing is stored until its positive button is tapped.
        type(add, R.id.mobile, "13900000013");
        add.findViewById(R.id.next).performClick();
        // The dialog appears only after the backend answers, hence the wait for its message view.
        StubBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_alert_msg) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("当前手机号以前注册过果速送APP，并且已经完成注销。", ((TextView) confirm.findViewById(R.id.txt_alert_msg)).getText());
        assertTrue(waiting().isEmpty());
        confirm.findViewById(R.id.btn_alert_pos).performClick();
        StubBackend.await(add::isFinishing);
        assertEquals("13900000013", str(waiting().get(0), "linkTel"));
    }

    @Test
    public void anIncompleteFormIsRefusedBeforeAnythingIsSent() {
        StubBackend.logIn("13800000003");
        AddStoreActivity add = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
        fillIn(add, "13900000099");
        // The form is complete except for this cleared field, so only the missing responsible
        // person can cause the refusal.
        type(add, R.id.people, "");
        add.findViewById(R.id.next).performClick();
        // This toast is read without waiting, so the check runs inside the click, before any
        // request.
        assertEquals("请填写负责人", ShadowToast.getTextOfLatestToast());
        type(add, R.id.people, "钱多");
        ((Spinner) add.findViewById(R.id.arrivetime)).setSelection(3);
        add.findViewById(R.id.next).performClick();
        assertEquals("请检查收货时间", ShadowToast.getTextOfLatestToast());
        assertTrue(waiting().isEmpty());
    }
}
