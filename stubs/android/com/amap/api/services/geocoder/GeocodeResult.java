// Stand-in for the AMap search SDK: forward geocoding answer; the app searches no names, so it is never produced (not the vendor's code).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
