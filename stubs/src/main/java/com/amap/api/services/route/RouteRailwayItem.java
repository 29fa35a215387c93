/*
 * Serializable because a BusStep carries it inside a BusPath that parcels itself by Java
 * serialization.
 */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteRailwayItem (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 */
public class RouteRailwayItem implements Serializable {
    private String name;
    private float distance;
    private float time;
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;
    private List<RailwayStationItem> viastops;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public void setDeparturestop(RailwayStationItem departurestop) {
        this.departurestop = departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public void setArrivalstop(RailwayStationItem arrivalstop) {
        this.arrivalstop = arrivalstop;
    }

    public List<RailwayStationItem> getViastops() {
        return viastops;
    }

    public void setViastops(List<RailwayStationItem> viastops) {
        this.viastops = viastops;
    }

}
