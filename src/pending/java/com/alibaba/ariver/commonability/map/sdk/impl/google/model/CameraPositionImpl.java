/*
 * Wraps a Google Maps CameraPosition and reads back its target, zoom, tilt and bearing, returning
 * 0 or null when the wrapped position or its target is missing. isAbroad classifies the target by
 * its coordinates through RegionUtils.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.google.tools.RegionUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraPositionImpl extends GoogleMapSDKNode<CameraPosition> implements ICameraPosition<CameraPosition> {

    public CameraPositionImpl(CameraPosition sdkNode) {
        super(sdkNode);
    }

    public CameraPositionImpl(ILatLng<LatLng> target, float zoom, float tilt, float bearing) {
        // Needs a non-null target whose SDK node is a Google LatLng, because getSDKNode is handed
        // straight to the CameraPosition constructor.
        super(new CameraPosition(target.getSDKNode(), zoom, tilt, bearing));
    }

    @Override
    public boolean isAbroad() {
        // A missing position or target counts as not abroad, so false means either a point judged
        // inside China or no target at all.
        return mSDKNode != null && mSDKNode.target != null && !RegionUtils.isChina(mSDKNode.target.latitude, mSDKNode.target.longitude);
    }

    @Override
    public float bearing() {
        if (mSDKNode != null) {
            return mSDKNode.bearing;
        }
        return 0;
    }

    @Override
    public ILatLng target() {
        if (mSDKNode != null && mSDKNode.target != null) {
            // Each call returns a new LatLngImpl around the position's own target LatLng.
            return new LatLngImpl(mSDKNode.target);
        }
        return null;
    }

    @Override
    public float tilt() {
        if (mSDKNode != null) {
            return mSDKNode.tilt;
        }
        return 0;
    }

    @Override
    public float zoom() {
        if (mSDKNode != null) {
            return mSDKNode.zoom;
        }
        return 0;
    }
}
