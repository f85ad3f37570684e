// Stand-in for the AMap location SDK: options of a location request (not the vendor's code).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;

    /**
     * Ignored here; the AMap SDK picks its positioning sources by this mode.
     */
    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
