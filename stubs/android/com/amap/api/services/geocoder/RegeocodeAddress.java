// Stand-in for the AMap search SDK: the address found for a point, taken from Android's Address (not the vendor's code).
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(Address a) {
        formatAddress = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
