/*
 * Wraps Google LatLngBounds and exposes its northeast and southwest corners as new LatLngImpl
 * wrappers, returning null when the bounds or a corner is missing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLngBounds;

public class LatLngBoundsImpl extends GoogleMapSDKNode<LatLngBounds> implements ILatLngBounds<LatLngBounds> {

    public LatLngBoundsImpl(LatLngBounds sdkNode) {
        super(sdkNode);
    }

    @Override
    public ILatLng northeast() {
        if (mSDKNode != null && mSDKNode.northeast != null) {
            return new LatLngImpl(mSDKNode.northeast);
        }
        return null;
    }

    @Override
    public ILatLng southwest() {
        if (mSDKNode != null && mSDKNode.southwest != null) {
            return new LatLngImpl(mSDKNode.southwest);
        }
        return null;
    }
}
