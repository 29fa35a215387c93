/*
 * Computes the straight-line distance between two common-API coordinates with Android's
 * Location.distanceTo, which returns metres.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.location.Location;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMapUtilsImpl extends GoogleMapSDKNode<Object> implements IAMapUtils<Object> {

    public GoogleMapUtilsImpl(Object sdkNode) {
        super(sdkNode);
    }

    @Override
    public float calculateLineDistance(ILatLng start, ILatLng end) {
        // Null inputs, and inputs whose SDK node is not a Google LatLng, give 0, the same value as
        // two identical points.
        if (start == null || end == null) {
            return 0;
        }
        Object startNode = start.getSDKNode();
        Object endNode = end.getSDKNode();
        if (startNode instanceof LatLng && endNode instanceof LatLng) {
            Location startLocation = new Location("");
            // The type check is made on the SDK node, but the coordinates are read from the
            // ILatLng accessors.
            startLocation.setLatitude(start.latitude());
            startLocation.setLongitude(start.longitude());
            Location endLocation = new Location("");
            endLocation.setLatitude(end.latitude());
            endLocation.setLongitude(end.longitude());

            return startLocation.distanceTo(endLocation);
        }
        return 0;
    }
}
