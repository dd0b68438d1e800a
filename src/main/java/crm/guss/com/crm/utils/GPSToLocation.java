/*
 * Asks every enabled system location provider for updates and takes the first fix any of them
 * delivers. It then unregisters and passes the coordinates and a reverse-geocoded address line to
 * LocationCallBack. Call setLocationCallBack before testLocation if the result is wanted, since a
 * fix that arrives with no callback set is dropped.
 */
package crm.guss.com.crm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 高德定位失败时改用系统(GPS/网络)定位
 */
public class GPSToLocation {

    public interface LocationCallBack {
        void returnLocation(double longitude, double latitude);
        void returnLocationAddress(String address);
    }

    private Context context;
    private LocationManager locationManager;
    private LocationCallBack locationCallBack;

    private LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // removeUpdates with this listener cancels it on all providers at once, so only the
            // first fix is reported even though several providers were registered.
            locationManager.removeUpdates(this);
            if (locationCallBack == null) {
                return;
            }
            locationCallBack.returnLocation(location.getLongitude(), location.getLatitude());
            // The Geocoder lookup runs synchronously inside this callback, before
            // returnLocationAddress is called.
            locationCallBack.returnLocationAddress(getAddress(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public GPSToLocation(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationCallBack(LocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }

    /**
     * 开始定位,取到第一个位置后回调并停止
     */
    @SuppressLint("MissingPermission")
    public void testLocation() {
        try {
            // getProviders(true) lists only enabled providers; when none are enabled, no request
            // is made and no callback ever fires.
            for (String provider : locationManager.getProviders(true)) {
                // A minimum time of 0 and a distance of 0 ask for updates as soon as they are
                // available. Without a Looper argument, updates are delivered on the calling
                // thread's Looper.
                locationManager.requestLocationUpdates(provider, 0, 0, listener);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private String getAddress(Location location) {
        try {
            // Asks for at most one result, using Locale.CHINA.
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                return list.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException or an empty result both yield an empty string.
        return "";
    }
}
