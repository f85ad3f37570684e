// Stand-in for the AMap search SDK: reverse geocoding handed on to Android's Geocoder (not the vendor's code).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.location.DeviceGeo;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** rCode of a search that was answered; GEOCODER_FAILED when the device's geocoder failed. */
    public static final int SUCCESS = 1000;
    public static final int GEOCODER_FAILED = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The answer comes to the listener on the main thread. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        double[] wgs = DeviceGeo.toWgs(p.getLatitude(), p.getLongitude());
        DeviceGeo.reverse(context, wgs[0], wgs[1], addresses -> {
            if (listener == null) return;
            if (addresses == null) listener.onRegeocodeSearched(new RegeocodeResult(null), GEOCODER_FAILED);
            else listener.onRegeocodeSearched(new RegeocodeResult(addresses.isEmpty() ? null : new RegeocodeAddress(addresses.get(0))), SUCCESS);
        });
    }
}
