/*
 * Wraps a Google Maps TileOverlay behind ITileOverlay and exposes only removal, which is skipped
 * when no SDK node is held.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.TileOverlay;

public class TileOverlayImpl extends GoogleMapSDKNode<TileOverlay> implements ITileOverlay<TileOverlay> {

    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    public TileOverlayImpl(TileOverlay node) {
        super(node);
    }
}
