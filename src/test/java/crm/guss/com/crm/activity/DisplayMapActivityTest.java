package crm.guss.com.crm.activity;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayMapActivityTest {

    /** Opens the map of 鲜果便利店 as the store lists do, or of a delivery's store with its courier as the delivery tabs do. */
    private static AMap open(String postManId) {
        // Without a postManId only the store is marked and no courier is asked for.
        StubBackend.logIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayMapActivity.class)
                .putExtra("latitude", "30.2795").putExtra("longitude", "120.1390")
                .putExtra("shopAddress", "杭州市西湖区文三路100号").putExtra("firmName", "鲜果便利店");
        if (postManId != null) {
            intent.putExtra("postManId", postManId);
        }
        DisplayMapActivity map = Robolectric.buildActivity(DisplayMapActivity.class, intent).setup().get();
        return ((MapView) map.findViewById(R.id.mapview)).getMap();
    }

    /** Within the given degrees (a dropped-in marker ends its bounce a few metres off). */
    private static void assertAt(double latitude, double longitude, LatLng at, double within) {
        assertEquals(latitude, at.latitude, within);
        assertEquals(longitude, at.longitude, within);
    }

    /** Lets the given time pass on the main looper (the courier is asked every 20 s; his marker drops in within 1 s). */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theStoreIsMarkedWhereItIs() {
        AMap map = open(null);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        // The tolerance is 1e-9 because the store marker is placed exactly and is not dropped in.
        assertAt(30.2795, 120.1390, markers.get(0).getPosition(), 1e-9);
        assertAt(30.2795, 120.1390, map.getCameraPosition().target, 1e-9);
    }

    @Test
    public void theCourierIsShownWhereTheBackendLastSawHimAndFollowed() {
        AMap map = open("8001");
        // One second lets the first courier request go out. The two seconds after the marker
        // appears let its drop-in bounce end before its position is read.
        wait(1);
        StubBackend.await(() -> map.getMapScreenMarkers().size() == 2);
        wait(2);
        Marker courier = map.getMapScreenMarkers().get(1);
        assertEquals("driver", courier.getObject());
        // 5e-4 degrees allows for the few metres a dropped-in marker ends away from its point.
        assertAt(30.2770, 120.1420, courier.getPosition(), 5e-4);

        // Moving the courier in the stub data and letting the 20 s poll interval pass makes the
        // screen ask again.
        JsonObject postMan = StubBackend.server.data.find("postMen", "8001");
        postMan.addProperty("lat", "30.2800");
        wait(20);
        // The courier marker is replaced rather than moved, so the wait is for a different object.
        // The count of two afterwards shows the old marker was removed.
        StubBackend.await(() -> map.getMapScreenMarkers().get(1) != courier);
        wait(2);
        assertEquals(2, map.getMapScreenMarkers().size());
        assertAt(30.2800, 120.1420, map.getMapScreenMarkers().get(1).getPosition(), 5e-4);
    }
}
