/*
 * Shows one marker per nearby travel point, all drawn with an icon picked from the travel mode.
 * setMapLocation has to be called before data arrives: setTravelData stores the list and mode and
 * then clears and redraws, and addToMap draws nothing while the location or mode is null. Each
 * marker carries a Bundle with the shared location and that point's borrowable value, and is added
 * to the inherited markers list.
 */
package com.lorderen.trackbase.map;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.amap.bean.TravelMarkerBean;
import com.lorderen.lib.amap.widget.custom.RouteOverlay;

import java.util.List;

public class TravelOverlay extends RouteOverlay {

    private List<TravelMarkerBean> travelMarkers;
    private String travelType;
    private MapLocation mapLocation;

    /**
     * Field initialisers run after the superclass constructor returns, so these four icons are
     * built once per overlay from the inherited context.
     */
    private final BitmapDescriptor busIcon = TravelHelper.createModeMarkerIcon(context, "BUS");
    private final BitmapDescriptor metroIcon = TravelHelper.createModeMarkerIcon(context, "METRO");
    private final BitmapDescriptor bicycleIcon = TravelHelper.createModeMarkerIcon(context, "NEARBY_BICYCLE");
    private final BitmapDescriptor carIcon = TravelHelper.createModeMarkerIcon(context, "CUSTOM_CAR");

    /**
     * Has no default case to fall back on: an unrecognised mode keeps the previous icon, or null
     * if no known mode was ever set.
     */
    private BitmapDescriptor currentIcon;

    public TravelOverlay(Context mContext, AMap aMap) {
        super(mContext);
        this.aMap = aMap;
    }

    private void addTravelMarker(TravelMarkerBean markerBean, BitmapDescriptor icon) {
        MarkerOptions options = new MarkerOptions()
                .position(markerBean.latLng)
                .title(markerBean.title)
                .anchor(0.5F, 0.5F)
                .icon(icon);

        Marker marker = aMap.addMarker(options);

        Bundle bundle = new Bundle();
        // Every marker gets the same location object, so all markers from one draw share it.
        bundle.putParcelable("mMapLocation", mapLocation);
        bundle.putString("borrowable", markerBean.borrowable);
        // Data for click handling is stored on the marker itself rather than in a separate map
        // from marker to point.
        marker.setObject(bundle);

        markers.add(marker);
    }

    public void setTravelData(List<TravelMarkerBean> list, String travelType) {
        travelMarkers = list;
        this.travelType = travelType;

        // Old markers are removed first so a new list replaces the previous one instead of adding
        // to it.
        removeFromMap();
        addToMap();
    }

    @Override
    public void addToMap() {
        // Returns before choosing an icon, so data set before the location waits until the next
        // setTravelData call.
        if (mapLocation == null || travelType == null) {
            return;
        }

        switch (travelType) {
            case "BUS":
                currentIcon = busIcon;
                break;
            case "METRO":
                currentIcon = metroIcon;
                break;
            case "NEARBY_BICYCLE":
                currentIcon = bicycleIcon;
                break;
            case "CUSTOM_CAR":
                currentIcon = carIcon;
                break;
        }

        if (travelMarkers != null) {
            for (int i = 0; i < travelMarkers.size(); i++) {
                addTravelMarker(travelMarkers.get(i), currentIcon);
            }
        }
    }

    /**
     * Only stores the location; markers already on the map are not redrawn.
     */
    public void setMapLocation(MapLocation mapLocation) {
        this.mapLocation = mapLocation;
    }
}
