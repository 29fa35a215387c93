/*
 * Turns an AMap location fix into the app's MapLocation, copying the coordinates, address parts
 * and time field by field.
 */
package com.lorderen.lib.amap.util;

import com.amap.api.location.AMapLocation;
import com.lorderen.lib.amap.bean.MapLocation;

public class MapUtils {
    /** The app's location from an AMap fix; null for none. */
    public static MapLocation toMapLocation(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return null;
        }
        MapLocation location = new MapLocation();
        location.latitude = aMapLocation.getLatitude();
        location.longitude = aMapLocation.getLongitude();
        // The address fills both address and formatAddress, and the POI name fills both poiName
        // and name, so isSamePlace compares these locations by their POI name.
        location.address = aMapLocation.getAddress();
        location.formatAddress = aMapLocation.getAddress();
        location.country = aMapLocation.getCountry();
        location.province = aMapLocation.getProvince();
        location.city = aMapLocation.getCity();
        location.cityCode = aMapLocation.getCityCode();
        location.district = aMapLocation.getDistrict();
        location.adCode = aMapLocation.getAdCode();
        location.street = aMapLocation.getStreet();
        location.streetNumber = aMapLocation.getStreetNum();
        location.poiName = aMapLocation.getPoiName();
        location.name = aMapLocation.getPoiName();
        // description takes the AOI name.
        location.description = aMapLocation.getAoiName();
        location.time = aMapLocation.getTime();
        return location;
    }
}
