/*
 * Receives the reverse-geocoded place for a tapped marker and opens MapsActivity with a MapsModel
 * built from the listener's stored location and that place.
 */
package com.lorderen.app.xzjk.widget;

import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity;
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.trackbase.location.LocationCallback;

public class MapLocationCallback implements LocationCallback {
    public final InfoWindowClickListener listener;

    public MapLocationCallback(InfoWindowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void mapLocation(MapLocation mapLocation) {
        // The geocoded name is replaced by the marker's cleaned title, so the destination shows
        // the same label as the bubble.
        mapLocation.name = listener.title;
        MapsActivity.start(TravelAMapInfoWindowAdapter.getAdapterContext(listener.adapter), 0, new MapsModel(listener.location, mapLocation));
    }
}
