/*
 * Converts positions between GPS (WGS-84) and the map's GCJ-02 coordinates, and formats times as
 * text. offset computes the shift at a WGS-84 point. gpsToAmap adds that shift once. amapToGps has
 * no closed form, so it iterates, each time subtracting the shift evaluated at its current WGS-84
 * estimate. Points outside a rough China bounding box get no shift, so both directions return them
 * unchanged.
 */
package com.sh.schoolseller.views.map;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Map helpers: GPS (WGS-84) <-> map (GCJ-02) coordinates, time text. */
public class AMapUtil {
    /**
     * These are the semi-major axis in metres and the first eccentricity squared of the ellipsoid
     * that offset uses to turn its raw values into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** The map position of a GPS position. */
    public static LatLng gpsToAmap(Context context, double lat, double lon) {
        double[] d = offset(lat, lon);
        return new LatLng(lat + d[0], lon + d[1]);
    }

    /** The GPS position ("lat", "lon") of a map position, by refining the forward shift. */
    public static Map<String, Double> amapToGps(double lat, double lon) {
        double gpsLat = lat, gpsLon = lon;
        // Fixed-point iteration: starting from the map point, each pass re-evaluates the shift at
        // the current estimate. Because the shift changes slowly with position, five passes move
        // the estimate close to the point whose forward shift lands on the input. A point outside
        // the box keeps its input values.
        for (int i = 0; i < 5; i++) {
            double[] d = offset(gpsLat, gpsLon);
            gpsLat = lat - d[0];
            gpsLon = lon - d[1];
        }
        Map<String, Double> map = new HashMap<>();
        map.put("lat", gpsLat);
        map.put("lon", gpsLon);
        return map;
    }

    public static String convertToTime(long time) {
        // time is in epoch milliseconds and is shown in the device's time zone. A formatter is
        // built on each call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time);
    }

    /** GCJ-02 minus WGS-84 at a WGS-84 position, {dLat, dLon}; none outside China. */
    private static double[] offset(double lat, double lon) {
        // Bounding-box check. For example, lon 139.7 is above 137.8347, so the result is {0, 0}
        // and the point is left as is.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{0, 0};
        }
        // x and y are offsets from the reference point 105E, 35N. The two polynomial-plus-sine
        // series below give raw shifts that are scaled into degrees afterwards.
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius of curvature (for dLat) and by the parallel radius
        // A/sqrtMagic·cos(lat) (for dLon) converts the raw values to degrees. Because cos(lat)
        // shrinks toward the north, the same raw value gives a larger longitude shift there.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }
}
