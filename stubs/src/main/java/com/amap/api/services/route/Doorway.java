/*
 * Serializable so that a BusStep holding it survives Path's serialized parcel form.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's Doorway (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 */
public class Doorway implements Serializable {
    private String name;
    private LatLonPoint latLonPoint;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

}
