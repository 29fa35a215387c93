/*
 * Wraps a Baidu TileOverlay behind the common ITileOverlay interface, whose only operation here
 * removes the overlay from the map.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.baidu.mapapi.map.TileOverlay;

public class TileOverlayImpl extends BaiduMapSDKNode<TileOverlay> implements ITileOverlay<TileOverlay>{

    public TileOverlayImpl(TileOverlay tileOverlay) {
        super(tileOverlay);
    }

    @Override
    public void remove() {
        // For a wrapper built around null, remove does nothing.
        if (mSDKNode != null) {
            mSDKNode.removeTileOverlay();
        }
    }
}
