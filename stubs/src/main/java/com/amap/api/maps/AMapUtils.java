package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap map SDK's AMapUtils (not served): distances on the earth.
 */
public class AMapUtils {
    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double r = 6371000d;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * r * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
