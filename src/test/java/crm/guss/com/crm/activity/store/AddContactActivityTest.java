/*
 * Checks adding a contact to store 2001. The test covers the checks on empty or short input, the
 * refusal of a mobile already used by another store, and a new contact that is added and then
 * listed on the store's detail screen. The form is built from an intent that carries the firm id.
 * add types both fields, taps add, waits for the answer dialog, confirms it and returns its
 * message.
 */
package crm.guss.com.crm.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.store.StoreFormUi.text;
import static crm.guss.com.crm.activity.store.StoreFormUi.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {

    /** Enters the contact, taps add and answers the message the app shows. */
    private static String add(AddContactActivity add, String name, String mobile) {
        type(add, R.id.et_contact, name);
        type(add, R.id.et_mobile, mobile);
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btn_add).performClick();
        // Only a new dialog object counts; without this, the second add would see the first answer
        // at once.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.btn_alert_pos).performClick();
        return ((TextView) shown.findViewById(R.id.txt_alert_msg)).getText().toString();
    }

    @Test
    public void aNewContactIsAddedToTheStoreAndAMobileInUseIsRefused() {
        StubBackend.logIn("13800000003");
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class).putExtra("firmId", "2001")).setup().get();
        // The store name and main account come from the backend, so this wait marks the form as
        // loaded.
        StubBackend.await(() -> text(add, R.id.tv_shopId).equals("鲜果便利店"));
        assertEquals("13900000001", text(add, R.id.tv_account));

        add.findViewById(R.id.btn_add).performClick();
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_contact, "周二");
        // A seven-digit number fails the mobile check with the same message as an empty one.
        type(add, R.id.et_mobile, "1390000");
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        assertEquals("该手机号已是门店好邻居超市的联系人", add(add, "周二", "13900000002"));
        assertEquals("添加联系人成功", add(add, "周二", "13900000021"));
        // Success finishes the form.
        StubBackend.await(add::isFinishing);

        FirmDetailActivity detail = Robolectric.buildActivity(FirmDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirmDetailActivity.class).putExtra("firmId", "2001")).setup().get();
        LinearLayout accounts = detail.findViewById(R.id.account_container);
        // The store now lists two accounts, and the added mobile is the second, labelled as a
        // sub-account.
        StubBackend.await(() -> accounts.getChildCount() == 2);
        assertEquals("13900000021", ((TextView) accounts.getChildAt(1).findViewById(R.id.tv_account)).getText());
        assertEquals("副账号：", ((TextView) accounts.getChildAt(1).findViewById(R.id.tv_accountType)).getText());
    }
}
