/*
 * Tests the profile screen and the avatar upload. The profile test waits for the staff fields and
 * checks each one against the backend's data. The upload test picks a generated PNG from the
 * gallery through the drawer head's action sheet. It then checks that the picture's URL was saved
 * both locally and on the staff record, that the server returns the same bytes, and that both head
 * views stop showing the default icon.
 */
package crm.guss.com.crm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.fragment.Rows;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfomationActivityTest {

    @Test
    public void theProfileShowsTheStaffFieldsTheBackendHolds() {
        StubBackend.logIn("13800000003");
        // The fields are filled only when the profile request answers, so the await waits for the
        // name before any field is checked.
        MyInfomationActivity info = Robolectric.buildActivity(MyInfomationActivity.class).setup().get();
        View page = info.getWindow().getDecorView();
        StubBackend.await(() -> !Rows.text(page, R.id.tv_name).isEmpty());
        assertEquals("张伟", Rows.text(page, R.id.tv_name));
        assertEquals("13800000003", Rows.text(page, R.id.tv_account));
        assertEquals("S1003", Rows.text(page, R.id.tv_sale));
        assertEquals("杭州一组", Rows.text(page, R.id.tv_dep));
        assertEquals("李明", Rows.text(page, R.id.tv_manger));
        assertEquals("13800000002", Rows.text(page, R.id.tv_manger_mobile));
        // The icon beside the manager's mobile is shown when that number is present.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_mobile_icon).getVisibility());
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndBecomesTheAvatar() throws IOException {
        StubBackend.logIn("13800000003");
        // Both permissions are granted before the sheet is used, so choosing from it is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page's head, found inside R.id.content, is kept so it can be checked after the
        // upload.
        ImageView homeHead = main.findViewById(R.id.content).findViewById(R.id.civ_head);
        // Clicking the drawer's head opens the action sheet; its child at index 1 starts the
        // picker.
        main.findViewById(R.id.main_left_drawer_layout).findViewById(R.id.civ_head).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.ll_sheet_items)).getChildAt(1).performClick();
        // The picker is started for a result, and the result is delivered to this same intent
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real, decodable 8x8 PNG with one coloured pixel; its exact bytes are compared with
        // what the server returns.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xff0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Any URI works once it is registered with the shadow content resolver, which then streams
        // the PNG bytes for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        StubBackend.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // The URL saved in preferences must match the staff record, which shows both were updated
        // from the same upload answer.
        String url = SharedPreferencesUtils.getStringValue(SpCode.faceImg);
        JsonObject staff = StubBackend.server.data.find("staff", "1003");
        assertEquals(url, staff.get("faceImg").getAsString());
        // Byte-for-byte equality shows the picture was stored and served without being re-encoded.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(png.toByteArray(), served.readAllBytes());
        }
        // the drawer's head and, told by HeadChangeEvent, the home page's show the served picture
        ImageView drawerHead = main.findViewById(R.id.main_left_drawer_layout).findViewById(R.id.civ_head);
        StubBackend.await(() -> !showsDefault(homeHead) && !showsDefault(drawerHead));
    }

    /**
     * True when a head has no drawable yet, or still shows the default header resource.
     */
    private static boolean showsDefault(ImageView head) {
        return head.getDrawable() == null
                || shadowOf(head.getDrawable()).getCreatedFromResId() == R.mipmap.default_header_icon;
    }
}
