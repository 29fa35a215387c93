/*
 * Serializable so that railway stages inside a parcelled BusPath can be written.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's RailwayStationItem (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 */
public class RailwayStationItem implements Serializable {
    private String id;
    private String name;
    private LatLonPoint location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

}
