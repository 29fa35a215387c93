/*
 * Adapts a Google Maps VisibleRegion to the common IVisibleRegion interface and exposes only its
 * latLngBounds, wrapped in the Google-side LatLngBoundsImpl.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.google.android.gms.maps.model.VisibleRegion;

public class VisibleRegionImpl extends BaiduMapSDKNode<VisibleRegion> implements IVisibleRegion<VisibleRegion> {

    public VisibleRegionImpl(VisibleRegion visibleRegion) {
        super(visibleRegion);
    }

    @Override
    public ILatLngBounds latLngBounds() {
        // A null region or a null bounds field gives null, not an empty bounds.
        if (mSDKNode == null || mSDKNode.latLngBounds == null) {
            return null;
        }
        return new com.alibaba.ariver.commonability.map.sdk.impl.google.model.LatLngBoundsImpl(mSDKNode.latLngBounds);
    }
}
