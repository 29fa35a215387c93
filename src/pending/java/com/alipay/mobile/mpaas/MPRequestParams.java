/*
 * Holds the options for one location or geocode request, which MPLocationService reads when
 * calling the location manager proxy. Instances come from newMPRequestParams(): the Builder
 * collects values, and build() copies every one of them into a new object through the private
 * constructor. The public setters can still change each field afterwards, so an instance is not
 * immutable. The ReGeoLevel and ReGeoCodeLevel accessors share one field. cacheTime and overTime
 * each have both long and int setters, which store the same long value.
 */
package com.alipay.mobile.mpaas;

import com.alipay.mobile.common.lbs.LBSLocation;

import java.util.concurrent.TimeUnit;

public class MPRequestParams {


    /**
     * Stores the value as given, in the same unit as the initializer below.
     */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    /**
     * The only constructor overwrites this from the builder. A built instance therefore holds the
     * builder's value, which is 0 unless cacheTime() was called, rather than this 30000 ms.
     */
    private long cacheTime = TimeUnit.SECONDS.toMillis(30);

    /**
     * The same rule holds here: 31 s is 31000 ms, but a built instance carries the builder's
     * overTime, 0 by default.
     */
    private long overTime = TimeUnit.SECONDS.toMillis(31);

    /**
     * This true default is likewise replaced; a builder that never calls needAddress() yields
     * false.
     */
    private boolean needAddress = true;

    private String bizType;

    private boolean isH5 = false;

    private boolean wifiScan = false;

    private boolean locationFromAmapApp = false;

    private float minDistance ;

    private int mRequestRule = 0;

    private int mReGeoCodeLevel;

    private LBSLocation LBSLocation;

    private boolean needSpeed;

    private boolean highAccuracy;

    private int callbackInterval = 0;



    /**
     * Copies every builder field, replacing all the initializers above; the builder's reGeoLevel
     * lands in mReGeoCodeLevel.
     */
    private MPRequestParams(MPRequestParams.Builder builder) {
        highAccuracy = builder.highAccuracy;
        cacheTime = builder.cacheTime;
        overTime = builder.overTime;
        needAddress = builder.needAddress;
        bizType = builder.bizType;
        needSpeed = builder.needSpeed;
        isH5 = builder.isH5;
        wifiScan = builder.wifiScan;
        locationFromAmapApp = builder.locationFromAmapApp;
        minDistance = builder.minDistance;
        mRequestRule = builder.mRequestRule;
        mReGeoCodeLevel = builder.reGeoLevel;
        LBSLocation = builder.LBSLocation;
        callbackInterval = builder.callbackInterval;
    }

    /**
     * The int overload is picked for int arguments and widens to long, so it stores exactly what
     * setCacheTime(long) would.
     */
    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public static MPRequestParams.Builder newMPRequestParams() {
        return new MPRequestParams.Builder();
    }

    public String getBizType() {
        return bizType;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getCallbackInterval() {
        return callbackInterval;
    }

    public LBSLocation getLBSLocation() {
        return LBSLocation;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public long getOverTime() {
        return overTime;
    }

    /**
     * getReGeoCodeLevel and getReGeoLevel read the same field and always agree.
     */
    public int getReGeoCodeLevel() {
        return mReGeoCodeLevel;
    }

    public int getReGeoLevel() {
        return mReGeoCodeLevel;
    }

    public int getRequestRule() {
        return mRequestRule;
    }

    public boolean isH5() {
        return isH5;
    }

    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    public boolean isLocationFromAmapApp() {
        return locationFromAmapApp;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public boolean isNeedSpeed() {
        return needSpeed;
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCallbackInterval(int callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public void setHighAccuracy(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public void setLBSLocation(LBSLocation LBSLocation) {
        this.LBSLocation = LBSLocation;
    }

    public void setLocationFromAmapApp(boolean locationFromAmapApp) {
        this.locationFromAmapApp = locationFromAmapApp;
    }

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedSpeed(boolean needSpeed) {
        this.needSpeed = needSpeed;
    }

    /**
     * setReGeoCodeLevel and setReGeoLevel write the same field, so the later call wins.
     */
    public void setReGeoCodeLevel(int reGeoCodeLevel) {
        this.mReGeoCodeLevel = reGeoCodeLevel;
    }

    public void setReGeoLevel(int reGeoCodeLevel) {
        this.mReGeoCodeLevel = reGeoCodeLevel;
    }

    public void setRequestRule(int requestRule) {
        this.mRequestRule = requestRule;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }


    /**
     * Builder fields start at Java defaults (0, false, null), not at the class initializers. For
     * example, needAddress is false and cacheTime is 0 unless they are set.
     */
    public static final class Builder {
        private float minDistance;
        private long cacheTime;
        private long overTime;
        private boolean needAddress;
        private boolean isH5;
        private String bizType;
        private boolean wifiScan;
        private boolean locationFromAmapApp;
        private int mRequestRule;
        private com.alipay.mobile.common.lbs.LBSLocation LBSLocation;
        private boolean needSpeed;
        private int reGeoLevel;
        private boolean highAccuracy;
        private int callbackInterval;

        /**
         * The private constructor means builders are obtained only through newMPRequestParams().
         */
        private Builder() {
        }


        /**
         * Stores the reference; the built params share this LBSLocation object.
         */
        public Builder LBSLocation(com.alipay.mobile.common.lbs.LBSLocation val) {
            LBSLocation = val;
            return this;
        }


        public Builder bizType(String val) {
            bizType = val;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current state, so one builder can
         * produce several params.
         */
        public MPRequestParams build() {
            return new MPRequestParams(this);
        }


        /**
         * MPLocationService passes this value unchanged to the proxy's once-location request.
         */
        public Builder cacheTime(long val) {
            cacheTime = val;
            return this;
        }

        /**
         * Used only by continuous requests, passed through unchanged.
         */
        public Builder callbackInterval(int val) {
            callbackInterval = val;
            return this;
        }

        public Builder highAccuracy(boolean val) {
            highAccuracy = val;
            return this;
        }


        public Builder isH5(boolean val) {
            isH5 = val;
            return this;
        }

        public Builder locationFromAmapApp(boolean val) {
            locationFromAmapApp = val;
            return this;
        }

        public Builder mRequestRule(int val) {
            mRequestRule = val;
            return this;
        }

        /**
         * Used only by continuous requests, forwarded as the proxy's minimum distance.
         */
        public Builder minDistance(float val) {
            minDistance = val;
            return this;
        }

        public Builder needAddress(boolean val) {
            needAddress = val;
            return this;
        }

        public Builder needSpeed(boolean val) {
            needSpeed = val;
            return this;
        }

        public Builder overTime(long val) {
            overTime = val;
            return this;
        }

        /**
         * Ends up in mReGeoCodeLevel; MPLocationService's coordinate-based doRequestGeo sets it
         * from its reGeoLevel argument.
         */
        public Builder reGeoLevel(int val) {
            reGeoLevel = val;
            return this;
        }

        public Builder wifiScan(boolean val) {
            wifiScan = val;
            return this;
        }
    }
}
