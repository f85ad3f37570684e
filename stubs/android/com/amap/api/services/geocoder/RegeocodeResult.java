// Stand-in for the AMap search SDK: the answer to a reverse geocoding request (not the vendor's code).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    /** null when no address is known for the point. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
