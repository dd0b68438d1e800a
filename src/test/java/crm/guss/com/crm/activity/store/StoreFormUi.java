package crm.guss.com.crm.activity.store;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import kankan.wheel.widget.WheelView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;
import crm.guss.com.crm.activity.LoginActivity;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the store forms and reviews share: logging in as someone else, wheels, photos, the location. */
final class StoreFormUi {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private StoreFormUi() {
    }

    /** Logs in on the login screen as someone else, keeping the backend's data. */
    static void logInAgain(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("123456");
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The login request is asynchronous. It counts as done once the stored mobile is the new
        // account's.
        StubBackend.await(() -> SharedPreferencesUtils.getStringValue(SpCode.staffMobile).equals(mobile));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps the field until its wheel popup shows (the screens build it once its list has come from the backend),
     * turns its wheels to the items and taps its commit button.
     */
    static void pick(Activity a, int fieldId, int commitId, int[] wheelIds, int... items) {
        StubBackend.await(() -> {
            try {
                a.findViewById(fieldId).performClick();
            } catch (NullPointerException notYet) {
                return false;
            }
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // wheelIds must hold at least one id; finding the first wheel in the content tells the
            // wheel popup from any other popup.
            return shown != null && shown.isShowing() && shown.getContentView().findViewById(wheelIds[0]) != null;
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // items needs at least as many entries as wheelIds. Fewer throws
        // ArrayIndexOutOfBoundsException, and extra items are ignored.
        for (int i = 0; i < wheelIds.length; i++) {
            ((WheelView) pop.findViewById(wheelIds[i])).setCurrentItem(items[i]);
        }
        pop.findViewById(commitId).performClick();
    }

    /** The four store classification wheels, each turned to an item. */
    static void classify(Activity a, int time, int scope, int location, int style) {
        // All four fields share one wheel id and one commit id, so every pick reuses them.
        int[] wheel = {R.id.wheel_store_classification_content};
        int commit = R.id.text_store_classification_commit;
        pick(a, R.id.tv_open_store_time, commit, wheel, time);
        pick(a, R.id.tv_open_store_scope, commit, wheel, scope);
        pick(a, R.id.tv_open_store_location, commit, wheel, location);
        pick(a, R.id.tv_open_store_style, commit, wheel, style);
    }

    /**
     * Taps the storefront photo, chooses the camera and answers the camera's intent with a picture; waits while a
     * screen that uploads the picture at once shows its loading dialog.
     */
    static void takePhoto(Activity a) {
        // The permissions are granted before the tap, so the tap leads straight to the choice
        // sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.store_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.ll_sheet_items);
        // Child 0 of the sheet is taken as the camera entry.
        items.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // An 8×8 bitmap under "data" is the thumbnail form in which a camera result carries its
        // picture.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, picture);
        // If the screen does not upload at once, the latest dialog is the sheet itself, and the
        // wait ends only once it is dismissed.
        StubBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device knows where it is: lat/lng by GPS, with the location permission granted. */
    static void fixAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Without a time the fix would be dated at the epoch; stamping it with now makes it
        // current.
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
