/*
 * Collects points into a Google LatLngBounds.Builder and wraps the bounds it produces. include can
 * be chained, and build is called once the points are in.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class LatLngBoundsBuilderImpl extends GoogleMapSDKNode<LatLngBounds.Builder> implements ILatLngBounds.IBuilder<LatLngBounds.Builder> {

    public LatLngBoundsBuilderImpl() {
        super(new LatLngBounds.Builder());
    }

    @Override
    public ILatLngBounds.IBuilder<LatLngBounds.Builder> include(ILatLng point) {
        // Null points and points not backed by a Google LatLng are skipped, so they do not widen
        // the bounds.
        if (point != null) {
            Object sdkNode = point.getSDKNode();
            if (sdkNode instanceof LatLng) {
                mSDKNode.include((LatLng)sdkNode);
            }
        }
        return this;
    }

    @Override
    public ILatLngBounds build() {
        // The Google builder refuses to build when no point has been included, so at least one
        // include must reach it before this call.
        LatLngBounds bounds = mSDKNode.build();
        if (bounds != null) {
            return new LatLngBoundsImpl(bounds);
        }
        return null;
    }
}
