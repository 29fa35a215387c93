/*
 * Wraps a placed Google Maps GroundOverlay to show, hide or remove it or swap its image. Every
 * call is skipped when no overlay is wrapped, and isVisible then reports false.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;

public class GroundOverlayImpl extends GoogleMapSDKNode<GroundOverlay> implements IGroundOverlay<GroundOverlay> {

    public GroundOverlayImpl(GroundOverlay sdkNode) {
        super(sdkNode);
    }

    @Override
    public boolean isVisible() {
        if (mSDKNode != null) {
            return mSDKNode.isVisible();
        }
        return false;
    }

    @Override
    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setImage(IBitmapDescriptor image) {
        // Only a descriptor backed by a Google BitmapDescriptor is applied; a null descriptor or
        // one of another type leaves the current image unchanged.
        if (mSDKNode != null && image != null) {
            Object sdkNode = image.getSDKNode();
            if (sdkNode instanceof BitmapDescriptor) {
                mSDKNode.setImage((BitmapDescriptor)sdkNode);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(visible);
        }
    }
}
