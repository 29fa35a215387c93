package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's RegeocodeQuery (not served): a point to find the address of,
 * within a radius in metres.
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;
    private String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
