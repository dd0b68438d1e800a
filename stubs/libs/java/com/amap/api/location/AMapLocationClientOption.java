// Stand-in for AMap's AMapLocationClientOption: the settings the client reads (mode, once, interval,
// address); the others are accepted.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** network provider only */
        Battery_Saving,
        /** GPS and network providers */
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** A fix is handed on as soon as there is one. */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    /**
     * Ignored here; in AMap this setting decides whether mock locations are accepted.
     */
    public void setMockEnable(boolean mockEnable) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }
}
