// Stand-in for the AMap search SDK: the answer to a reverse geocoding request (not the vendor's code).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    /** null when no address is known for the point. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
