// Stand-in for the AMap location SDK: a fix in map (GCJ-02) coordinates with its address (not the vendor's code).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    static final int LOCATION_SUCCESS = 0;
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String address = "", province = "", city = "", district = "";

    /** A device fix (WGS-84) shifted to map coordinates. */
    AMapLocation(Location device) {
        super(device);
        double[] gcj = DeviceGeo.toGcj(device.getLatitude(), device.getLongitude());
        setLatitude(gcj[0]);
        setLongitude(gcj[1]);
    }

    /** A failed fix. */
    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
        setTime(System.currentTimeMillis());
    }

    void setAddress(Address a) {
        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        province = a.getAdminArea() != null ? a.getAdminArea() : "";
        city = a.getLocality() != null ? a.getLocality() : "";
        district = a.getSubLocality() != null ? a.getSubLocality() : "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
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
