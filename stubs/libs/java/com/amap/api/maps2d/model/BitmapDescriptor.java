// Stand-in for AMap 2D's BitmapDescriptor: remembers the marker icon's source (a resource or a view); not drawn.
package com.amap.api.maps2d.model;

import android.view.View;

public class BitmapDescriptor {
    public final int resourceId;
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
