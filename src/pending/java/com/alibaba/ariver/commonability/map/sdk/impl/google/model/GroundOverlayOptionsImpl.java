/*
 * Fluent builder over a new Google Maps GroundOverlayOptions, where each setter forwards to the
 * wrapped options and returns this for chaining. Image and bounds arrive as SDK-neutral wrappers
 * and are unwrapped to Google types. Wrappers of any other type are ignored without error.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;

public class GroundOverlayOptionsImpl extends GoogleMapSDKNode<GroundOverlayOptions> implements IGroundOverlayOptions<GroundOverlayOptions> {

    public GroundOverlayOptionsImpl() {
        super(new GroundOverlayOptions());
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> anchor(float u, float v) {
        // u and v are fractions of the image width and height, from 0 at the left or top to 1 at
        // the right or bottom, so 0.5, 0.5 anchors the center.
        mSDKNode.anchor(u, v);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> bearing(float bearing) {
        mSDKNode.bearing(bearing);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> image(IBitmapDescriptor image) {
        if (image != null) {
            Object sdkNode = image.getSDKNode();
            if (sdkNode instanceof BitmapDescriptor) {
                mSDKNode.image((BitmapDescriptor)sdkNode);
            }
        }
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> positionFromBounds(ILatLngBounds bounds) {
        if (bounds != null) {
            Object sdkNode = bounds.getSDKNode();
            if (sdkNode instanceof LatLngBounds) {
                // Places the overlay by its corner bounds rather than an anchored position. A null
                // bounds, or one not backed by Google LatLngBounds, leaves the placement unset.
                mSDKNode.positionFromBounds((LatLngBounds)sdkNode);
            }
        }
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> transparency(float transparency) {
        // Transparency runs from 0, fully opaque, to 1, fully transparent.
        mSDKNode.transparency(transparency);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> visible(boolean visible) {
        mSDKNode.visible(visible);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }
}
