/*
 * A map marker with a title and a position, plus an optional count of bikes to borrow, held as
 * text.
 */
package com.lorderen.lib.amap.bean;

import com.amap.api.maps.model.LatLng;

/**
 * A nearby-travel marker: a station, or a bike dock with the number of bikes it can lend.
 */
public class TravelMarkerBean extends MarkerBean {
    public String borrowable;

    public TravelMarkerBean(String title, LatLng latLng) {
        super(title, latLng);
    }

    /**
     * borrowable stays null when the two-argument constructor is used.
     */
    public TravelMarkerBean(String title, String borrowable, LatLng latLng) {
        super(title, latLng);
        this.borrowable = borrowable;
    }
}
