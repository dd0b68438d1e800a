/*
 * Follows a close request from the store detail menu through the reason screen to the list of
 * stores to be closed. The test checks three things: an empty reason is refused on the screen; a
 * given reason moves store 2001 to status -2; and the request is listed as under review ahead of
 * an already approved one.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;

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
import static crm.guss.com.crm.activity.store.StoreFormUi.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloseStoreReasonActivityTest {

    @Test
    public void aCloseRequestWithAReasonWaitsForReviewAmongMyStoresToBeClosed() {
        StubBackend.logIn("13800000003");
        // The menu extra holds the comma-separated actions the popup offers, here ending with
        // 关闭门店, the action this test taps.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FirmDetailActivity.class).putExtra("firmId", "2001")
                .putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,关闭门店");
        FirmDetailActivity detail = Robolectric.buildActivity(FirmDetailActivity.class, it).setup().get();
        detail.findViewById(R.id.iv_action).performClick();
        // The action menu is a popup window, so it is found through the application shadow rather
        // than the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.close_shop).performClick();
        CloseStoreReasonActivity close = Robolectric.buildActivity(CloseStoreReasonActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        close.findViewById(R.id.btn_add).performClick();
        // The empty reason is refused at once with a toast, before anything is sent.
        assertEquals("原因不能为空！", ShadowToast.getTextOfLatestToast());
        type(close, R.id.et_reason, "店面转让");
        close.findViewById(R.id.btn_add).performClick();
        StubBackend.await(close::isFinishing);
        assertEquals("提交成功，请等待审核！", ShadowToast.getTextOfLatestToast());
        assertEquals("-2", str(StoreUi.firm("2001"), "status"));

        // Built without extras; two rows are expected, with the new request first, showing its
        // reason and 审核中.
        StoreWillClosedActivity will = Robolectric.buildActivity(StoreWillClosedActivity.class).setup().get();
        RecyclerView list = will.findViewById(R.id.cacheRv);
        StubBackend.await(() -> StoreUi.count(list) == 2);
        View row = StoreUi.row(list, 0);
        assertEquals("鲜果便利店", StoreUi.text(row, R.id.storename));
        assertEquals("店面转让", StoreUi.text(row, R.id.close_reason));
        assertEquals("审核中", StoreUi.text(row, R.id.audit));
        assertEquals("已通过", StoreUi.text(StoreUi.row(list, 1), R.id.audit));
    }
}
