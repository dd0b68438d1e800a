// Stand-in for AMap's AMapLocation: an Android Location plus AMap's error code/info (0 = success,
// 12 = no location permission or location switched off) and the address found by Android's Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String poiName = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String address, String poiName) {
        this.address = address;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
