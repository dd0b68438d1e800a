// Stand-in for AMap 2D's MarkerOptions: a marker the map keeps (not drawn).
package com.amap.api.maps2d.model;

public class MarkerOptions {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;
    public boolean visible = true;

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
}
