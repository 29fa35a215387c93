/*
 * Fluent builder over a new Google Maps CircleOptions. Each setter forwards to the wrapped options
 * and returns this so calls can be chained, and the finished options are read back through the SDK
 * node.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class CircleOptionsImpl extends GoogleMapSDKNode<CircleOptions> implements ICircleOptions<CircleOptions> {

    public CircleOptionsImpl() {
        super(new CircleOptions());
    }

    @Override
    public ICircleOptions<CircleOptions> center(ILatLng center) {
        // A null center, or one not backed by a Google LatLng, is ignored silently and leaves any
        // earlier center in place.
        if (center != null) {
            Object sdkNode = center.getSDKNode();
            if (sdkNode instanceof LatLng) {
                mSDKNode.center((LatLng)sdkNode);
            }
        }
        return this;
    }

    @Override
    public ICircleOptions fillColor(int fillColor) {
        mSDKNode.fillColor(fillColor);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> radius(double meter) {
        // The radius is in meters, as CircleOptions.radius expects.
        mSDKNode.radius(meter);
        return this;
    }

    @Override
    public ICircleOptions strokeColor(int strokeColor) {
        mSDKNode.strokeColor(strokeColor);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> strokeWidth(float width) {
        mSDKNode.strokeWidth(width);
        return this;
    }
}
