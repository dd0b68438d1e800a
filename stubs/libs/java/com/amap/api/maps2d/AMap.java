// Stand-in for AMap 2D's AMap: keeps the camera and the markers the screens add; nothing is drawn.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    public float cameraZoom = 10;
    public final List<MarkerOptions> markers = new ArrayList<>();

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    /**
     * Returns nothing here; AMap 2D's addMarker returns the Marker it adds.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }
}
