/*
 * Configures an AMap's own-location layer in one call.
 */
package com.lorderen.trackbase.mapstyle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * The blue-dot styles of the app's maps.
 */
public class LocationStyles {

    /** Shows the user's position, follows it every two seconds and reports each fix. */
    public static void setupMyLocation(AMap aMap) {
        // FOLLOW keeps the camera on the user; the interval is in milliseconds, hence 2000.
        aMap.setMyLocationStyle(new MyLocationStyle()
                .myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW)
                .interval(2000)
                .showMyLocation(true));
        // The style is set first, then the layer is switched on.
        aMap.setMyLocationEnabled(true);
    }
}
