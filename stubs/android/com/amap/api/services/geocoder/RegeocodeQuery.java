// Stand-in for the AMap search SDK: a reverse geocoding request (not the vendor's code).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /** point in map coordinates (latLonType GeocodeSearch.AMAP); the device geocoder takes no radius. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
