/*
 * A MarkerBean made from a name and a LatLng; it adds no fields or behaviour of its own.
 */
package com.lorderen.trackbase.poi;

import com.amap.api.maps.model.LatLng;
import com.lorderen.lib.amap.bean.MarkerBean;

/**
 * A named point of interest on the map (a station, a stop).
 */
public class PoiPoint extends MarkerBean {
    public PoiPoint(String name, LatLng latLng) {
        super(name, latLng);
    }
}
