/*
 * Opens the map of nearby stores with a type extra and reads the markers straight from AMap. The
 * two sea tests stand at the same point but expect different single markers, so the type decides
 * which stores are fetched. The third test never calls standAt. It expects the location error
 * text, and a dialog whose positive button opens the app's system settings page.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.store.StoreUi.standAt;
import static crm.guss.com.crm.activity.store.StoreUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfSeaAroundStoreActivityTest {

    /**
     * Set by open so a test can reach the activity's views after open has returned the map.
     */
    private SelfSeaAroundStoreActivity around;

    /** Opens the map of the stores around as the public sea (type 1) or the private sea (type 2) does. */
    private AMap open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfSeaAroundStoreActivity.class)
                .putExtra("type", type);
        around = Robolectric.buildActivity(SelfSeaAroundStoreActivity.class, intent).setup().get();
        return ((MapView) around.findViewById(R.id.selfmap)).getMap();
    }

    /** The one marker the map shows, once the stores within 1000 m have come. */
    private static LatLng onlyMarker(AMap map) {
        // Markers appear only after the nearby stores arrive, so the test waits before requiring
        // exactly one.
        StubBackend.await(() -> !map.getMapScreenMarkers().isEmpty());
        assertEquals(1, map.getMapScreenMarkers().size());
        return map.getMapScreenMarkers().get(0).getPosition();
    }

    @Test
    public void myPrivateSeaMapMarksMyStoresWithinTheRadius() {
        StubBackend.logIn("13800000003");
        // The position is set before open, so it is already in place when the activity starts.
        standAt(30.2580, 120.1640);
        LatLng store = onlyMarker(open(2));
        // A 1e-9 tolerance means the marker must sit exactly on the store's stored coordinates.
        assertEquals(30.2550, store.latitude, 1e-9);
        assertEquals(120.1690, store.longitude, 1e-9);
    }

    @Test
    public void thePublicSeaMapMarksOnlyUnownedStoresFromTheSamePlace() {
        StubBackend.logIn("13800000003");
        standAt(30.2580, 120.1640);
        LatLng store = onlyMarker(open(1));
        // In the public sea the only marker lies at the standing point itself.
        assertEquals(30.2580, store.latitude, 1e-9);
        assertEquals(120.1640, store.longitude, 1e-9);
    }

    @Test
    public void withoutTheLocationPermissionTheMapSaysSoAndOffersTheSettings() {
        StubBackend.logIn("13800000003");
        open(2);
        View error = around.findViewById(R.id.tv_map_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("手机系统的定位服务功能未开启，无法定位", text(error.getRootView(), R.id.tv_map_error));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button click, so the settings intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(around).getNextStartedActivity().getAction());
    }
}
