// Stand-in for AMap 3D's Marker: a marker kept by the map, with its position, attached object and rotation;
// an animation moves it to its end at once; showInfoWindow asks the map's InfoWindowAdapter for the window.
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private float rotateAngle;
    private TranslateAnimation animation;
    private View infoWindow;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setAnimation(TranslateAnimation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) setPosition(animation.target);
    }

    public void showInfoWindow() {
        // Only getInfoWindow is asked here; AMap falls back to getInfoContents when that gives
        // null.
        if (map.getInfoWindowAdapter() != null) infoWindow = map.getInfoWindowAdapter().getInfoWindow(this);
    }

    public void remove() {
        map.getMapScreenMarkers().remove(this);
    }
}
