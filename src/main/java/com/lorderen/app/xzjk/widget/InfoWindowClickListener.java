/*
 * Handles a tap on the info window's arrive view. It reverse-geocodes the marker's position and
 * hands the result to MapLocationCallback, which reads this listener's fields back to open the map
 * screen.
 */
package com.lorderen.app.xzjk.widget;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.trackbase.cache.LocationHelper;

public class InfoWindowClickListener implements View.OnClickListener {
    public final TravelAMapInfoWindowAdapter adapter;
    public final MapLocation location;
    public final LatLng position;
    public final String title;

    public InfoWindowClickListener(TravelAMapInfoWindowAdapter adapter, MapLocation location, LatLng position, String title) {
        this.adapter = adapter;
        this.location = location;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // A null location means the marker's Bundle carried none, so the tap does nothing.
        if (location != null) {
            new LocationHelper().reverseGeocode(position.latitude, position.longitude, new MapLocationCallback(this));
        }
    }
}
