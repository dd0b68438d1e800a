// Stand-in for AMap 3D's BitmapDescriptor: remembers the marker icon's source (a resource or a view); not drawn.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    public final int resourceId;
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
