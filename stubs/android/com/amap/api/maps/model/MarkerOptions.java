// Stand-in for the AMap map SDK: what a new marker looks like (not the vendor's code).
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
