// Stand-in for the AMap location SDK: receives the fixes (not the vendor's code).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
