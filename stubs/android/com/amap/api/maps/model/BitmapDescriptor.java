// Stand-in for the AMap map SDK: a marker icon (not the vendor's code).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
