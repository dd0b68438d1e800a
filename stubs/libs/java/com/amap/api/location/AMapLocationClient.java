// Stand-in for AMap's AMapLocationClient: reports the device's location from Android's LocationManager
// (the newest last known fix of the providers the mode allows, then updates unless once), or error 12
// when the app lacks the location permission or no provider is on. Answers come on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) stopLocation();
            report(fix(location));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(new AMapLocation(12, "缺少定位权限"));
            return;
        }
        List<String> providers = new ArrayList<>();
        if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location last = null;
        for (String provider : new ArrayList<>(providers)) {
            if (!locationManager.isProviderEnabled(provider)) {
                providers.remove(provider);
                continue;
            }
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
        }
        if (providers.isEmpty()) {
            report(new AMapLocation(12, "定位服务没有开启"));
            return;
        }
        if (last != null) {
            report(fix(last));
            // In once mode a cached fix of any age ends the request here without a fresh reading,
            // whereas AMap's once mode takes a new location.
            if (option.onceLocation) return;
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix(Location location) {
        AMapLocation fix = new AMapLocation(location);
        // Addresses come from Android's Geocoder with Locale.CHINA, setting only the first address
        // line and feature name, whereas AMap fills its address fields from its own reverse
        // geocoding.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    Address address = found.get(0);
                    fix.setAddress(address.getAddressLine(0), address.getFeatureName() != null ? address.getFeatureName() : "");
                }
            } catch (IOException e) {
                // no address then, as when AMap's server can't be reached
            }
        }
        return fix;
    }

    private void report(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(location);
            }
        });
    }
}
