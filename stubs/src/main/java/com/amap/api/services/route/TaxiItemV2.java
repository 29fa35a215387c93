/*
 * AMap's TaxiItemV2 is Parcelable; this stub is only Serializable, and every field keeps its
 * default (0 or null) until a setter fills it.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's TaxiItemV2 (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 */
public class TaxiItemV2 implements Serializable {
    private float distance;
    private float duration;
    private LatLonPoint origin;
    private LatLonPoint destination;
    private String sname;
    private String tname;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public LatLonPoint getOrigin() {
        return origin;
    }

    public void setOrigin(LatLonPoint origin) {
        this.origin = origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public void setDestination(LatLonPoint destination) {
        this.destination = destination;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

}
