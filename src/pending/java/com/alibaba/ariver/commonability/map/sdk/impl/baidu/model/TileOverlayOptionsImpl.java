/*
 * Fills a Baidu TileOverlayOptions from the common ITileOverlayOptions interface. The two
 * tileProvider overloads wrap a caller's URL-based or byte-based provider in an anonymous Baidu
 * provider that forwards each tile request and size query to it, while the display level range
 * comes from the fixed constants here. Passing null to either overload sets the Baidu provider to
 * null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.baidu.mapapi.map.TileOverlayOptions;

import java.net.URL;

public class TileOverlayOptionsImpl extends BaiduMapSDKNode<TileOverlayOptions> implements ITileOverlayOptions<TileOverlayOptions> {


    /**
     * Both provider adapters report these same bounds from getMinDisLevel and getMaxDisLevel,
     * whatever the caller's provider supports.
     */
    private static final int MIN_LEVEL = 4;
    private static final int MAX_LEVEL = 21;
    public TileOverlayOptionsImpl() {
        super(new TileOverlayOptions());
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheDir(String dir) {
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheEnabled(boolean enabled) {
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheSize(int size) {
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> memCacheSize(int size) {
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> memoryCacheEnabled(boolean enabled) {
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> tileProvider(final IUrlTileProvider tileProvider) {
        if (tileProvider != null) {
            // Forwarding happens on each call, so the caller's provider is asked for every tile
            // and must stay usable for as long as the overlay exists.
            mSDKNode.tileProvider(new BaseUrlTileProvider() {

                @Override
                public URL getTileUrl(int x, int y, int z) {
                    // x, y and z pass through unchanged, and whatever URL the caller returns,
                    // including null, reaches the Baidu side as is.
                    return tileProvider.getTileUrl(x,y,z);
                }

                @Override
                public int getTileWidth() {
                    return tileProvider.getTileWidth();
                }

                @Override
                public int getTileHeight() {
                    return tileProvider.getTileHeight();
                }

                public int getMinDisLevel() {
                    return MIN_LEVEL;
                }

                public int getMaxDisLevel() {
                    return MAX_LEVEL;
                }
            });
        }else {
            mSDKNode.tileProvider(null);
        }
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> tileProvider(final IBinaryTileProvider tileProvider) {
        if (tileProvider != null) {
            // Mirrors the URL adapter above, but returns raw tile bytes instead of a URL.
            mSDKNode.tileProvider(new BaseBinaryTileProvider() {

                @Override
                public byte[] getTileData(int x, int y, int z) {
                    // The byte array is returned as given, with no copy or check.
                    return tileProvider.getTileData(x,y,z);
                }


                @Override
                public int getTileWidth() {
                    return tileProvider.getTileWidth();
                }

                @Override
                public int getTileHeight() {
                    return tileProvider.getTileHeight();
                }

                public int getMinDisLevel() {
                    return MIN_LEVEL;
                }

                public int getMaxDisLevel() {
                    return MAX_LEVEL;
                }
            });
        }else {
            mSDKNode.tileProvider(null);
        }

        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> zIndex(float zIndex) {
        return this;
    }
}
