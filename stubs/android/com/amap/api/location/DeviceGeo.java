// Stand-in helper for the AMap SDKs: the GCJ-02 shift and the device's Geocoder that location and search hand on to (not the vendor's code).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class DeviceGeo {
    public interface AddressCallback {
        /** addresses is null when the geocoder failed. */
        void onAddresses(List<Address> addresses);
    }

    private static Geocoder geocoder;
    private static Context geocoderContext;

    private DeviceGeo() {
    }

    /** The one Geocoder of the application (a test reaches it to set its answers). */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    /** Reverse geocodes a WGS-84 point; the answer comes on the main thread. */
    public static void reverse(Context context, double lat, double lon, final AddressCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!Geocoder.isPresent()) {
            main.post(() -> callback.onAddresses(null));
            return;
        }
        geocoder(context).getFromLocation(lat, lon, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                main.post(() -> callback.onAddresses(addresses));
            }

            @Override
            public void onError(String errorMessage) {
                main.post(() -> callback.onAddresses(null));
            }
        });
    }

    /** WGS-84 (device) to GCJ-02 (map); points outside China stay as they are. */
    public static double[] toGcj(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return new double[]{lat, lon};
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lon - 105.0, y = lat - 35.0;
        double common = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /** GCJ-02 to WGS-84, by refining the inverse of toGcj. */
    public static double[] toWgs(double lat, double lon) {
        double wLat = lat, wLon = lon;
        for (int i = 0; i < 4; i++) {
            double[] g = toGcj(wLat, wLon);
            wLat -= g[0] - lat;
            wLon -= g[1] - lon;
        }
        return new double[]{wLat, wLon};
    }
}
