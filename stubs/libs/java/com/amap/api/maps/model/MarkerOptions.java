// Stand-in for AMap 3D's MarkerOptions: the settings of a marker to add.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Icons are not drawn, so where they hang does not matter. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions belowMaskLayer(boolean below) {
        return this;
    }
}
