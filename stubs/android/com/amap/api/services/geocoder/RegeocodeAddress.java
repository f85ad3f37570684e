// Stand-in for the AMap search SDK: the address found for a point, taken from Android's Address (not the vendor's code).
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress, province, city, district;

    RegeocodeAddress(Address a) {
        formatAddress = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        province = a.getAdminArea() != null ? a.getAdminArea() : "";
        city = a.getLocality() != null ? a.getLocality() : "";
        district = a.getSubLocality() != null ? a.getSubLocality() : "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
