package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;
import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's BusStationItem (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 */
public class BusStationItem implements Serializable {
    private String busStationId;
    private String busStationName;
    private LatLonPoint latLonPoint;
    private String cityCode;
    private String adCode;

    public String getBusStationId() {
        return busStationId;
    }

    public void setBusStationId(String busStationId) {
        this.busStationId = busStationId;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public void setBusStationName(String busStationName) {
        this.busStationName = busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

}
