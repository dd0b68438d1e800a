/*
 * Tests the two-level review of close request 9002 for 闸弄口杂货店 (firm 2013). requests opens the
 * reviewer's list and waits for that row, and review taps the first row's button and builds the
 * screen the list started. Between reviewers the test logs in again with logInAgain, which keeps
 * the backend data. Apply status moves from 1 to 2 after the first pass and to 4 after the second,
 * which also sets the firm's status to -1. A first-level rejection sets status -2 and the firm's
 * status back to 1, and the store then appears in the applicant's list of stores to close.
 */
package crm.guss.com.crm.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static backend.Data.str;
import static crm.guss.com.crm.activity.store.StoreFormUi.logInAgain;
import static crm.guss.com.crm.activity.store.StoreFormUi.text;
import static crm.guss.com.crm.activity.store.StoreFormUi.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreReviewToClosedActivityTest {

    /** The close requests waiting for the logged-in reviewer; waits for 闸弄口杂货店's (9002, by 陈静). */
    private static StoreReviewToClosedActivity requests() {
        StoreReviewToClosedActivity list = Robolectric.buildActivity(StoreReviewToClosedActivity.class).setup().get();
        // Polls until the row is present, because the list loads asynchronously.
        StubBackend.await(() -> StoreUi.names(list.findViewById(R.id.recyclerview), R.id.tv_firm_name).contains("闸弄口杂货店"));
        return list;
    }

    /** Taps "review" on the first request and opens the review screen the list starts for a result. */
    private static <T extends Activity> T review(StoreReviewToClosedActivity list, Class<T> screen) {
        StoreUi.row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_apply).performClick();
        // The list starts the review screen for a result, so the screen's result can be fed back
        // to it below.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent gives the review screen the request's extras.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String applyStatus() {
        // Reads the current status of request 9002 straight from the stub backend.
        return str(StubBackend.server.data.find("firmCloseApplies", "9002"), "status");
    }

    @Test
    public void aCloseRequestPassesBothLevelsAndTheStoreIsClosed() {
        StubBackend.logIn("13800000002");
        StoreReviewToClosedActivity leaderList = requests();
        View row = StoreUi.row(leaderList.findViewById(R.id.recyclerview), 0);
        // The leader's row shows the first-level label and keeps ll_review hidden, yet tv_apply
        // still opens the review.
        assertEquals("业务经理审核中", StoreUi.text(row, R.id.tv_business_manager_pass));
        assertEquals(View.GONE, row.findViewById(R.id.ll_review).getVisibility());
        ReviewClosedStoreAddActivity1 first = review(leaderList, ReviewClosedStoreAddActivity1.class);
        assertEquals("店主回老家，不再经营", text(first, R.id.tv_close_reason));
        type(first, R.id.et_business_manager_remark, "已核实");
        first.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous; the screen finishing marks the end of the request.
        StubBackend.await(first::isFinishing);
        assertEquals("2", applyStatus());
        // The first-level remark is stored as cityManagerNote.
        assertEquals("已核实", str(StubBackend.server.data.find("firmCloseApplies", "9002"), "cityManagerNote"));
        // Feeding the review's result back to the list makes it reload, leaving no pending rows
        // for the leader.
        shadowOf(leaderList).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals(0, StoreUi.count(leaderList.findViewById(R.id.recyclerview)));

        // 13800000001 reviews at the second level.
        logInAgain("13800000001");
        StoreReviewToClosedActivity managerList = requests();
        ReviewClosedStoreAddActivity2 second = review(managerList, ReviewClosedStoreAddActivity2.class);
        assertEquals("市场部门审核中", text(second, R.id.tv_business_manager_pass));
        second.findViewById(R.id.tv_market_manager_nopass).performClick();
        second.findViewById(R.id.btn_submit).performClick();
        // At the second level, rejecting without a note is refused with a toast.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.tv_market_manager_pass).performClick();
        // Passing needs no note; the same screen goes through once pass is chosen.
        second.findViewById(R.id.btn_submit).performClick();
        StubBackend.await(second::isFinishing);
        assertEquals("4", applyStatus());
        // Firm 2013 now has status -1.
        assertEquals("-1", str(StoreUi.firm("2013"), "status"));

        logInAgain("13800000004");
        StoreClosedHistoryActivity history = Robolectric.buildActivity(StoreClosedHistoryActivity.class).setup().get();
        // Logged in as 13800000004, the closed-history list now includes the store.
        StubBackend.await(() -> StoreUi.names(history.findViewById(R.id.cacheRv), R.id.storename).contains("闸弄口杂货店"));
    }

    @Test
    public void aRejectionNeedsANoteAndReopensTheStore() {
        StubBackend.logIn("13800000002");
        ReviewClosedStoreAddActivity1 first = review(requests(), ReviewClosedStoreAddActivity1.class);
        first.findViewById(R.id.tv_business_manager_nopass).performClick();
        first.findViewById(R.id.btn_submit).performClick();
        // A first-level rejection also requires a note; until one is typed, status stays 1.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        assertEquals("1", applyStatus());
        type(first, R.id.et_business_manager_remark, "店主仍在经营");
        first.findViewById(R.id.btn_submit).performClick();
        StubBackend.await(first::isFinishing);
        assertEquals("-2", applyStatus());
        // The rejection sets status -2 on the request and 1 on the store.
        assertEquals("1", str(StoreUi.firm("2013"), "status"));

        logInAgain("13800000004");
        StoreWillClosedActivity will = Robolectric.buildActivity(StoreWillClosedActivity.class).setup().get();
        RecyclerView list = will.findViewById(R.id.cacheRv);
        StubBackend.await(() -> StoreUi.count(list) == 1);
        // The list of stores to close shows the request as not passed.
        assertEquals("审核不通过", StoreUi.text(StoreUi.row(list, 0), R.id.audit));
    }
}
