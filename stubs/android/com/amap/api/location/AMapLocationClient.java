// Stand-in for the AMap location SDK: hands on to Android's LocationManager for the fix and Geocoder for the address (not the vendor's code).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Gives the newest last known fix at once, then (unless once and answered) follows the enabled providers. */
    public void startLocation() {
        stopLocation();
        started = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> enabled = new ArrayList<>();
            Location best = null;
            // The fix comes only from the device's GPS and network providers, and a last known fix
            // is handed on at once; the AMap SDK locates through its own positioning service
            // instead.
            for (String p : PROVIDERS) {
                if (lm == null || !lm.isProviderEnabled(p)) continue;
                enabled.add(p);
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (enabled.isEmpty()) {
                post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
                return;
            }
            if (best != null) deliver(best);
            if (started) {
                for (String p : enabled) lm.requestLocationUpdates(p, option.interval, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) lm.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location device) {
        if (!started) return;
        if (option.onceLocation) stopLocation();
        final AMapLocation location = new AMapLocation(device);
        if (!option.needAddress) {
            post(location);
            return;
        }
        DeviceGeo.reverse(context, device.getLatitude(), device.getLongitude(), addresses -> {
            if (addresses != null && !addresses.isEmpty()) location.setAddress(addresses.get(0));
            notifyListener(location);
        });
    }

    private void post(final AMapLocation location) {
        main.post(() -> notifyListener(location));
    }

    private void notifyListener(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
