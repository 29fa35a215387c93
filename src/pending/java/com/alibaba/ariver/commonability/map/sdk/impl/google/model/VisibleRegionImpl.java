/*
 * Wraps a Google Maps VisibleRegion behind IVisibleRegion and exposes only its bounds.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.VisibleRegion;

public class VisibleRegionImpl extends GoogleMapSDKNode<VisibleRegion> implements IVisibleRegion<VisibleRegion> {

    public ILatLngBounds latLngBounds() {
        // Returns null when either the node or its latLngBounds field is missing. Otherwise a
        // fresh LatLngBoundsImpl is made on each call.
        return (mSDKNode == null || mSDKNode.latLngBounds == null) ? null : new LatLngBoundsImpl(mSDKNode.latLngBounds);
    }

    public VisibleRegionImpl(VisibleRegion node) {
        super(node);
    }
}
