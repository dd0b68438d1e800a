/*
 * Robolectric tests of the review flow for a store submitted by a team member: the reviewer opens
 * the team's pending submissions, drills into store 2014, and then approves it, rejects it or
 * edits it. openSubmission moves from the list to the detail by taking the Intent the tapped row
 * started and building the next activity from it. It returns the controller only once the detail
 * has loaded from the backend. decide performs the pass/not-pass form steps. After each action a
 * test waits for the screen to finish and then reads the store's row in StubBackend's shared
 * server data, so every backend assertion comes after that wait.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static backend.Data.str;
import static crm.guss.com.crm.activity.store.StoreFormUi.logInAgain;
import static crm.guss.com.crm.activity.store.StoreFormUi.takePhoto;
import static crm.guss.com.crm.activity.store.StoreFormUi.text;
import static crm.guss.com.crm.activity.store.StoreFormUi.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreReviewToWaitActivityTest {

    /** As the group leader: the team's submissions, then the detail of 新开水果铺 (2014, by 张伟). */
    private static ActivityController<StoreReviewToWaitToDetailsActivity> openSubmission() {
        // Logging in comes first so that the screens built afterwards act as this account.
        StubBackend.logIn("13800000002");
        StoreReviewToWaitToStaffActivity team = Robolectric.buildActivity(StoreReviewToWaitToStaffActivity.class).setup().get();
        // StoreUi.tap already waits until the row is listed, so the count below is read only after
        // the list has loaded.
        StoreUi.tap(team.findViewById(R.id.cacheRv), R.id.storename, "新开水果铺");
        assertEquals("1", text(team, R.id.tv_store_count));
        // Robolectric records a started activity instead of launching it, so the Intent is taken
        // here and built into the detail, which then gets whatever extras the list put on it.
        Intent started = shadowOf(team).getNextStartedActivity();
        ActivityController<StoreReviewToWaitToDetailsActivity> detail =
                Robolectric.buildActivity(StoreReviewToWaitToDetailsActivity.class, started).setup();
        // Waits for a field the backend response fills, so callers can read the detail's fields
        // without waiting themselves.
        StubBackend.await(() -> text(detail.get(), R.id.tv_open_store_style).equals("便利店"));
        return detail;
    }

    /** Chooses pass or not, writes the note, submits and confirms. */
    private static void decide(StoreReviewToWaitToDetailsActivity detail, int choice, String note) {
        // choice is the id of either the pass or the not-pass view.
        detail.findViewById(choice).performClick();
        type(detail, R.id.et_examine_note, note);
        detail.findViewById(R.id.btn_submit).performClick();
        // An empty note is only used for the rejection the screen refuses with a toast, so the
        // confirmation dialog is only tapped after a non-empty note.
        if (!note.isEmpty()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg).performClick();
        }
    }

    @Test
    public void anApprovedNewStoreEntersTheSubmittersPrivateSea() {
        StoreReviewToWaitToDetailsActivity detail = openSubmission().get();
        assertEquals("张伟", text(detail, R.id.tv_staffName));
        assertEquals("谢东", text(detail, R.id.tv_linkMan));
        decide(detail, R.id.tv_examine_pass, "资料齐全");
        // The detail finishes once the backend has answered, so waiting for it guarantees that the
        // store row below is already updated.
        StubBackend.await(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Approval assigns the store to staff 1003, which puts it in that staff member's private
        // sea.
        assertEquals("1003", str(StoreUi.firm("2014"), "staffId"));

        // Switches to another account to see the approved store from the submitter's side.
        logInAgain("13800000003");
        StoreReviewToWaitActivity mine = Robolectric.buildActivity(StoreReviewToWaitActivity.class).setup().get();
        StubBackend.await(() -> mine.findViewById(R.id.cacheRv).getVisibility() == View.GONE);
        // The lookStaffId extra chooses whose private sea the screen lists; here it is the staff
        // id the approval just set.
        StoreMySelfActivity sea = Robolectric.buildActivity(StoreMySelfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreMySelfActivity.class).putExtra("lookStaffId", "1003")).setup().get();
        RecyclerView list = sea.findViewById(R.id.cacheRv);
        StubBackend.await(() -> StoreUi.names(list, R.id.storename).contains("新开水果铺"));
    }

    @Test
    public void aRejectionNeedsANoteAndKeepsTheStoreOutOfEverySea() {
        StoreReviewToWaitToDetailsActivity detail = openSubmission().get();
        // The first attempt has no note, so the screen stays open with a toast and the second call
        // retries on that same screen.
        decide(detail, R.id.tv_examine_notpass, "");
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        decide(detail, R.id.tv_examine_notpass, "门头照片缺失");
        StubBackend.await(detail::isFinishing);
        // A rejection stores status -1 and the note as the reason, and leaves staffId empty so the
        // store belongs to no sea.
        assertEquals("-1", str(StoreUi.firm("2014"), "auditStatus"));
        assertEquals("门头照片缺失", str(StoreUi.firm("2014"), "auditReason"));
        assertEquals("", str(StoreUi.firm("2014"), "staffId"));
    }

    @Test
    public void theLeaderEditsTheSubmissionWithANewStorefrontPhoto() {
        // The controller is kept, not just the activity, so the detail can be paused and resumed
        // at the end.
        ActivityController<StoreReviewToWaitToDetailsActivity> shown = openSubmission();
        StoreReviewToWaitToDetailsActivity detail = shown.get();
        detail.findViewById(R.id.ll_edit).performClick();
        StoreReviewToWaitToDetailsEditActivity edit = Robolectric.buildActivity(StoreReviewToWaitToDetailsEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> text(edit, R.id.tv_open_store_style).equals("便利店"));
        assertEquals("谢东", text(edit, R.id.people));
        // Even with all other fields loaded, saving is refused until a new storefront photo is
        // taken.
        edit.findViewById(R.id.next).performClick();
        assertEquals("请添加店铺头像", ShadowToast.getTextOfLatestToast());

        takePhoto(edit);
        type(edit, R.id.storename, "文一路水果铺");
        // Clearing the mobile field shows that an empty phone number is refused before anything is
        // sent.
        type(edit, R.id.mobile, "");
        edit.findViewById(R.id.next).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.mobile, "13900000016");
        edit.findViewById(R.id.next).performClick();
        StubBackend.await(edit::isFinishing);
        assertEquals("保存提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("文一路水果铺", str(StoreUi.firm("2014"), "firmName"));
        assertEquals("13900000016", str(StoreUi.firm("2014"), "linkTel"));
        // The store's faceImgUrl must equal the url of the image row the backend saved for firm
        // 2014, which proves the taken photo became the storefront photo.
        assertEquals(str(StubBackend.server.data.findBy("images", "firmId", "2014"), "url"),
                str(StoreUi.firm("2014"), "faceImgUrl"));

        // Pausing and resuming the kept detail stands for returning to it, and the test expects
        // the new name to appear then.
        shown.pause().resume();
        StubBackend.await(() -> text(detail, R.id.tv_shopName).equals("文一路水果铺"));
    }
}
