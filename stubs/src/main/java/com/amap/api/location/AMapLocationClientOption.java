/*
 * Stores each option in a field whose setter returns this for chaining. Defaults: 2000 ms
 * interval, high accuracy mode and a 30000 ms HTTP timeout, with Wi-Fi scan, address and cache on.
 */
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption (not served): how often and how a
 * client reports; the stand-in uses the interval and the once setting.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private long interval = 2000;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean wifiScan = true;
    private boolean gpsFirst;
    private boolean needAddress = true;
    private long httpTimeOut = 30000;
    private boolean locationCacheEnable = true;
    private boolean sensorEnable;

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public boolean isSensorEnable() {
        return sensorEnable;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
        return this;
    }
}
