/*
 * A BusPath parcels itself by Java serialization, and its steps go with it, so every field here
 * must serialize too or writing the path fails.
 */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusStep (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 * One stage of a bus route: a walk, the lines that can be ridden, a railway, a taxi.
 */
public class BusStep implements Serializable {
    private RouteBusWalkItem walk;
    private List<RouteBusLineItem> busLines;
    private Doorway entrance;
    private Doorway exit;
    private RouteRailwayItem railway;
    private TaxiItemV2 taxi;

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public void setWalk(RouteBusWalkItem walk) {
        this.walk = walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public void setBusLines(List<RouteBusLineItem> busLines) {
        this.busLines = busLines;
    }

    public Doorway getEntrance() {
        return entrance;
    }

    public void setEntrance(Doorway entrance) {
        this.entrance = entrance;
    }

    public Doorway getExit() {
        return exit;
    }

    public void setExit(Doorway exit) {
        this.exit = exit;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }

    public void setRailway(RouteRailwayItem railway) {
        this.railway = railway;
    }

    public TaxiItemV2 getTaxi() {
        return taxi;
    }

    public void setTaxi(TaxiItemV2 taxi) {
        this.taxi = taxi;
    }

    /** The first of the lines that can be ridden, or null. */
    public RouteBusLineItem getBusLine() {
        return busLines == null || busLines.isEmpty() ? null : busLines.get(0);
    }

    /** Makes that line the only one that can be ridden. */
    public void setBusLine(RouteBusLineItem busLine) {
        this.busLines = busLine == null ? null : new ArrayList<>(Collections.singletonList(busLine));
    }

}
