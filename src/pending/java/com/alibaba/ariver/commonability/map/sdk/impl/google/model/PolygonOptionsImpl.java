/*
 * Builds a Google Maps PolygonOptions through the IPolygonOptions fluent interface. Each setter
 * writes into the options object handed to the superclass and returns this so calls can be
 * chained.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

public class PolygonOptionsImpl extends GoogleMapSDKNode<PolygonOptions> implements IPolygonOptions<PolygonOptions> {

    /**
     * Points are appended in call order. A null argument, or one whose getSDKNode is not a LatLng,
     * is dropped silently instead of throwing, unlike PolygonImpl.setPoints.
     */
    public IPolygonOptions<PolygonOptions> add(ILatLng ilatlng) {
        if (ilatlng != null) {
            Object sdkNode = ilatlng.getSDKNode();
            if (sdkNode instanceof LatLng) {
                mSDKNode.add((LatLng)sdkNode);
            }
        }
        return this;
    }

    public IPolygonOptions<PolygonOptions> fillColor(int color) {
        // There is no null check on mSDKNode here, so these setters rely on the PolygonOptions
        // created in the constructor.
        mSDKNode.fillColor(color);
        return this;
    }

    @Override
    public void refreshPolygon() {
    }

    public IPolygonOptions<PolygonOptions> strokeColor(int color) {
        mSDKNode.strokeColor(color);
        return this;
    }

    public IPolygonOptions<PolygonOptions> strokeWidth(float width) {
        mSDKNode.strokeWidth(width);
        return this;
    }

    public PolygonOptionsImpl() {
        super(new PolygonOptions());
    }
}
