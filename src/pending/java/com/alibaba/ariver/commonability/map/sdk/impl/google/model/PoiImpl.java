/*
 * Adapts a Google Maps PointOfInterest to the IPoi interface by reading its public fields, and
 * answers null (or 0 for describeContents) whenever there is no wrapped node.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPoi;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.PointOfInterest;

public class PoiImpl extends GoogleMapSDKNode<PointOfInterest> implements IPoi<PointOfInterest> {

    public int describeContents() {
        return mSDKNode != null ? mSDKNode.describeContents() : 0;
    }

    public ILatLng getCoordinate() {
        // A new LatLngImpl is built on every call, so each caller gets a separate wrapper around
        // the same position.
        return (mSDKNode == null || mSDKNode.latLng == null) ? null : new LatLngImpl(mSDKNode.latLng);
    }

    public String getName() {
        return mSDKNode != null ? mSDKNode.name : null;
    }

    public String getPoiId() {
        return mSDKNode != null ? mSDKNode.placeId : null;
    }

    public PoiImpl(PointOfInterest node) {
        super(node);
    }
}
