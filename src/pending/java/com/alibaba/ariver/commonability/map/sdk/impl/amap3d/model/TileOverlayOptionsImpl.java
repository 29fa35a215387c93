/*
 * Adapts an AMap 3D TileOverlayOptions builder to the ITileOverlayOptions interface. Cache,
 * z-index and provider settings are forwarded to the wrapped mSDKNode, and each setter returns
 * this for chaining. The two tileProvider overloads bridge interface-level providers, URL-based or
 * raw-bytes, into the SDK's base provider classes. The bridge is an anonymous subclass that calls
 * back into the caller's provider every time the SDK asks for a tile.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.TileOverlayOptions;

import java.net.URL;

public class TileOverlayOptionsImpl extends AMap3DSDKNode<TileOverlayOptions> implements ITileOverlayOptions<TileOverlayOptions> {


    public TileOverlayOptionsImpl(){
        super(new TileOverlayOptions());
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheDir(String diskCacheDir) {
        mSDKNode.diskCacheDir(diskCacheDir);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheEnabled(boolean enable) {
        mSDKNode.diskCacheEnabled(enable);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheSize(int diskCacheSize) {
        mSDKNode.diskCacheSize(diskCacheSize);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> memCacheSize(int memCacheSize) {
        mSDKNode.memCacheSize(memCacheSize);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> memoryCacheEnabled(boolean enabled) {
        mSDKNode.memoryCacheEnabled(enabled);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> tileProvider(final IUrlTileProvider tileProvider) {
        if(tileProvider != null) {
            // The adapter keeps a reference to the caller's provider and asks it for sizes and
            // URLs on every tile request, so nothing is cached here. The tile indices i, j, k are
            // passed through unchanged and in the same order.
            mSDKNode.tileProvider(new BaseUrlTileProvider() {
                @Override
                public int getTileHeight() {
                    return tileProvider.getTileHeight();
                }

                @Override
                public URL getTileUrl(int i, int j, int k) {
                    return tileProvider.getTileUrl(i, j, k);
                }

                @Override
                public int getTileWidth() {
                    return tileProvider.getTileWidth();
                }
            });
        } else {
            // Passing null clears any provider set earlier instead of wrapping a null delegate.
            mSDKNode.tileProvider(null);
        }
        return this;

    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> tileProvider(final IBinaryTileProvider tileProvider) {
        if(tileProvider != null) {
            // Same bridging as the URL overload, except tiles are supplied as raw byte arrays from
            // getTileData. The indices are again passed through in the same order.
            mSDKNode.tileProvider(new BaseBinaryTileProvider() {
                @Override
                public byte[] getTileData(int i, int j, int k) {
                    return tileProvider.getTileData(i, j, k);
                }

                @Override
                public int getTileHeight() {
                    return tileProvider.getTileHeight();
                }

                @Override
                public int getTileWidth() {
                    return tileProvider.getTileWidth();
                }
            });
        } else {
            // Null clears the SDK provider, mirroring the URL overload.
            mSDKNode.tileProvider(null);
        }
        return this;

    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }
}
