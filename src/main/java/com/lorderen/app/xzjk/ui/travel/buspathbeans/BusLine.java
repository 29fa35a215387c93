/*
 * Plain holder with public fields and no behaviour, read and written directly by other code.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

import java.util.List;

/**
 * One line that a segment rides, with its boarding and alighting stops and the stops between.
 * polyline is "lon,lat;lon,lat"; prices, distance and duration are whole numbers and may be null.
 */
public class BusLine {
    public String uid;
    public String name;
    public String type;
    public String company;
    public String citycode;
    public String polyline;
    /**
     * Boxed Long lets a missing number stay null instead of reading as zero.
     */
    public Long basicPrice;
    public Long totalPrice;
    public Long distance;
    public Long duration;
    public Stop departureStop;
    public Stop arrivalStop;
    public List<Stop> viaBusStops;
}
