/*
 * Wraps a Google Maps LatLng, either given or built from latitude and longitude in degrees, and
 * reads its coordinates back, with 0 when nothing is wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;

public class LatLngImpl extends GoogleMapSDKNode<LatLng> implements ILatLng<LatLng> {

    public LatLngImpl(LatLng sdkNode) {
        super(sdkNode);
    }

    public LatLngImpl(double latitude, double longitude) {
        // Google's LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so a
        // longitude of 190 reads back as -170.
        super(new LatLng(latitude, longitude));
    }

    @Override
    public double latitude() {
        if (mSDKNode != null) {
            return mSDKNode.latitude;
        }
        return 0;
    }

    @Override
    public double longitude() {
        if (mSDKNode != null) {
            return mSDKNode.longitude;
        }
        return 0;
    }
}
