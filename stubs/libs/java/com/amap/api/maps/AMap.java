// Stand-in for AMap 3D's AMap: keeps the camera, markers, circles, info-window adapter and own-location
// settings the screens set; nothing is drawn and no tiles are fetched.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0);
    private final List<Marker> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(View view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** All markers: with nothing drawn, every one counts as on screen. */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    /**
     * Returns nothing here, while AMap hands back a Circle that can be changed or removed later;
     * in this stub a circle goes only when clear is called.
     */
    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Only stored here; AMap would show the own-location dot and start locating.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
