/*
 * Fills a Google Maps TileOverlayOptions through the ITileOverlayOptions fluent interface and
 * returns this from every setter. Tile providers are adapted to the SDK. A URL provider becomes an
 * anonymous UrlTileProvider, and a binary provider becomes an anonymous BaseBinaryTileProvider.
 * Each one forwards tile requests back to the caller's object.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.URL;

public class TileOverlayOptionsImpl extends GoogleMapSDKNode<TileOverlayOptions> implements ITileOverlayOptions<TileOverlayOptions> {

    public ITileOverlayOptions<TileOverlayOptions> diskCacheDir(String diskCacheDir) {
        // ignored
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> diskCacheEnabled(boolean diskCacheEnabled) {
        // ignored
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> diskCacheSize(int diskCacheSize) {
        // ignored
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> memCacheSize(int memCacheSize) {
        // ignored
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> memoryCacheEnabled(boolean memoryCacheEnabled) {
        // ignored
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> tileProvider(final IUrlTileProvider tileProvider) {
        if (tileProvider != null) {
            // Tile width and height are read once here and fixed in the UrlTileProvider. For
            // example, if the provider reports 256 by 256 at this call and 512 later, the SDK
            // keeps using 256. Passing null clears any provider set earlier. Because there are two
            // overloads, a bare null literal is ambiguous, so callers must pass a typed null.
            mSDKNode.tileProvider(new UrlTileProvider(tileProvider.getTileWidth(), tileProvider.getTileHeight()) {
                public URL getTileUrl(int x, int y, int zoom) {
                    return tileProvider.getTileUrl(x, y, zoom);
                }
            });
        } else {
            mSDKNode.tileProvider(null);
        }
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> tileProvider(final IBinaryTileProvider tileProvider) {
        if (tileProvider != null) {
            mSDKNode.tileProvider(new BaseBinaryTileProvider() {

                // Unlike the URL overload, these methods consult the caller's provider every time
                // they are called, so size changes made later are seen.
                public byte[] getTileData(int x, int y, int zoom) {
                    return tileProvider.getTileData(x, y, zoom);
                }

                public int getTileHeight() {
                    return tileProvider.getTileHeight();
                }

                public int getTileWidth() {
                    return tileProvider.getTileWidth();
                }
            });
        } else {
            mSDKNode.tileProvider(null);
        }
        return this;
    }

    public ITileOverlayOptions<TileOverlayOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }

    public TileOverlayOptionsImpl() {
        super(new TileOverlayOptions());
    }
}
