/*
 * Static helpers around AMap geometry. They give straight-line distance in whole metres, pass
 * formatting to MapUtils, turn a search result into a MapLocation, and check the system location
 * providers.
 */
package com.lorderen.trackbase.map;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.Utils;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.trackbase.helper.MapUtils;

/** Distances between points, their text, and the device's location switch. */
public class DistanceUtils {
    /** Metres between two points, whole metres. */
    public static int calculateDistance(LatLng from, LatLng to) {
        // calculateLineDistance returns float metres; the cast drops the fraction, so 12.9 becomes
        // 12.
        return (int) AMapUtils.calculateLineDistance(from, to);
    }

    /**
     * Arguments come longitude first, while LatLng takes latitude first, so each pair is swapped
     * when it is built.
     */
    public static int calculateDistance(double fromLongitude, double fromLatitude, double toLongitude, double toLatitude) {
        return calculateDistance(new LatLng(fromLatitude, fromLongitude), new LatLng(toLatitude, toLongitude));
    }

    /**
     * Delegates to MapUtils; the input is metres, as calculateDistance returns them.
     */
    public static String formatDistance(int meter) {
        return MapUtils.formatDistance(meter);
    }

    /**
     * The input is seconds, passed to MapUtils.formatDuration.
     */
    public static String formatTime(int seconds) {
        return MapUtils.formatDuration(seconds);
    }

    /** A searched place as the app's location. */
    public static MapLocation toMapLocation(PoiItem poiItem) {
        // The POI title fills name, title and poiName, and the snippet fills address and subTitle.
        // Screens reading any of those fields therefore see the same text.
        MapLocation location = new MapLocation();
        location.latitude = poiItem.getLatLonPoint().getLatitude();
        location.longitude = poiItem.getLatLonPoint().getLongitude();
        location.name = poiItem.getTitle();
        location.title = poiItem.getTitle();
        location.poiName = poiItem.getTitle();
        location.address = poiItem.getSnippet();
        location.subTitle = poiItem.getSnippet();
        location.province = poiItem.getProvinceName();
        location.city = poiItem.getCityName();
        location.cityCode = poiItem.getCityCode();
        // AMap's adName is the district name.
        location.district = poiItem.getAdName();
        location.adCode = poiItem.getAdCode();
        return location;
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isLocationEnabled() {
        // Uses the application context from Utils, so no Context argument is needed; a missing
        // service reads as disabled.
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so GPS off with network on answers true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
