/*
 * Edits an existing store on the improve-information screen, opened with an id extra, and checks
 * the saved fields both in the stub data and on a freshly opened detail screen. Each test waits
 * for the form to show the store's loaded values before changing anything. The second test saves
 * without edits and expects the delivery time to be stored exactly as the two spinners display it.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static backend.Data.str;
import static crm.guss.com.crm.activity.store.StoreFormUi.fixAt;
import static crm.guss.com.crm.activity.store.StoreFormUi.pick;
import static crm.guss.com.crm.activity.store.StoreFormUi.text;
import static crm.guss.com.crm.activity.store.StoreFormUi.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImproveStoreInformationActivityTest {

    @Test
    public void improvedInformationIsSavedAndShownInTheStoreDetail() {
        StubBackend.logIn("13800000003");
        ImproveStoreInformationActivity improve = Robolectric.buildActivity(ImproveStoreInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImproveStoreInformationActivity.class).putExtra("id", "2001"))
                .setup().get();
        // Waiting for the loaded open-store time ensures the form holds the store's current data
        // before fields are changed.
        StubBackend.await(() -> text(improve, R.id.tv_open_store_time).equals("3年以上"));
        type(improve, R.id.refund_man, "周立");
        type(improve, R.id.zfb_count, "zhouli@example.com");
        // Opens the classification wheel from tv_open_store_scope and commits index 1, which the
        // test expects to be saved as 生鲜.
        pick(improve, R.id.tv_open_store_scope, R.id.text_store_classification_commit,
                new int[]{R.id.wheel_store_classification_content}, 1);
        // The fix is set before request_pos_btn is tapped; 校验成功 confirms the check, and the
        // latitude saved later is 30.2799.
        fixAt(30.2799, 120.1391);
        improve.findViewById(R.id.request_pos_btn).performClick();
        StubBackend.await(() -> text(improve, R.id.request_pos_btn).equals("校验成功"));

        Spinner late = improve.findViewById(R.id.arrivetime_late);
        // The late spinner's position is kept so it can be restored after the deliberately invalid
        // save.
        int lateAt = late.getSelectedItemPosition();
        late.setSelection(0);
        improve.findViewById(R.id.save_btn).performClick();
        // Late position 0 is refused at once with a toast, and nothing is saved yet.
        assertEquals("请检查收货时间", ShadowToast.getTextOfLatestToast());
        late.setSelection(lateAt);
        improve.findViewById(R.id.save_btn).performClick();
        StubBackend.await(improve::isFinishing);
        assertEquals("完善信息成功", ShadowToast.getTextOfLatestToast());
        JsonObject f = StoreUi.firm("2001");
        // deliveryTime is stored as the early time, then 至, then the late time, for example
        // 08:00至10:00.
        assertEquals("周立|zhouli@example.com|生鲜|08:00至10:00|30.2799",
                str(f, "customers") + "|" + str(f, "aLiCount") + "|" + str(f, "businessScope") + "|"
                        + str(f, "deliveryTime") + "|" + str(f, "latitude"));

        // A new detail screen loads the store again, so the values it shows come from the stored
        // record, not from the edit form.
        FirmDetailActivity detail = Robolectric.buildActivity(FirmDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirmDetailActivity.class).putExtra("firmId", "2001")).setup().get();
        StubBackend.await(() -> text(detail, R.id.tv_open_store_scope).equals("生鲜"));
        assertEquals("周立", text(detail, R.id.refund_man));
        assertEquals("zhouli@example.com", text(detail, R.id.zfb_count));
    }

    @Test
    public void aStoreWhoseDeliveryTimeIsOutsideTheListIsSavedWithTheTimeShown() {
        StubBackend.logIn("13800000003");
        ImproveStoreInformationActivity improve = Robolectric.buildActivity(ImproveStoreInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImproveStoreInformationActivity.class).putExtra("id", "2004"))
                .setup().get();
        StubBackend.await(() -> text(improve, R.id.tv_open_store_time).equals("1年以下"));
        Spinner early = improve.findViewById(R.id.arrivetime);
        Spinner late = improve.findViewById(R.id.arrivetime_late);
        // The displayed pair is joined in the same early 至 late form, so an unchanged save must
        // store exactly this string.
        String shown = early.getSelectedItem() + "至" + late.getSelectedItem();
        improve.findViewById(R.id.save_btn).performClick();
        StubBackend.await(improve::isFinishing);
        assertEquals(shown, str(StoreUi.firm("2004"), "deliveryTime"));
    }
}
