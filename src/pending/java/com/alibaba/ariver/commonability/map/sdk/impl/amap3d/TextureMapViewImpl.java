/*
 * Presents an AMap TextureMapView through the map SDK's ITextureMapView interface, with each view,
 * child and lifecycle call forwarded unchanged to the wrapped view. The host must pass its
 * onCreate, onResume, onPause, onSaveInstanceState and onDestroy calls through here, because the
 * map view receives them only this way. getMap builds the IAMap wrapper on first use and caches
 * it. loadWorldVectorMap hands this wrapper to an optional MapBox invoker taken from
 * MapSDKProxyPool.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxTextureMapViewInvoker;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;

public class TextureMapViewImpl extends AMap3DSDKNode<TextureMapView> implements ITextureMapView<TextureMapView> {

    /**
     * Cached result of getMap; while it is null, the next getMap call builds a new AMapImpl, so
     * assigning to this public field changes what later callers receive.
     */
    public IAMap mMap;

    public TextureMapViewImpl(Context context) {
        super(new TextureMapView(context));
    }

    public TextureMapViewImpl(Context context, AttributeSet attrs) {
        super(new TextureMapView(context, attrs));
    }

    public TextureMapViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(new TextureMapView(context, attrs, defStyle));
    }
    
    /**
     * The options wrapper is unwrapped to its AMapOptions so the SDK view is built with those
     * settings.
     */
    public TextureMapViewImpl(Context context, IAMapOptions<AMapOptions> options){
        super(new TextureMapView(context, options.getSDKNode()));
    }
    
    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        this.mSDKNode.addView(view, layoutParams);
    }
    
    @Override
    public View getChildAt(int index) {
        return this.mSDKNode.getChildAt(index);
    }
    
    @Override
    public int getChildCount() {
        return this.mSDKNode.getChildCount();
    }
    
    /**
     * Returns the SDK view itself, which is the object to place in a layout; this wrapper is not a
     * View.
     */
    @Override
    public View getMapView() {
        return this.mSDKNode;
    }
    
    @Override
    public void onCreate(Bundle state) {
        this.mSDKNode.onCreate(state);
    }
    
    @Override
    public void onDestroy() {
        this.mSDKNode.onDestroy();
    }
    
    @Override
    public void onPause() {
        this.mSDKNode.onPause();
    }
    
    @Override
    public void onResume() {
        this.mSDKNode.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        this.mSDKNode.onSaveInstanceState(outState);
    }
    
    @Override
    public void removeView(View view) {
        this.mSDKNode.removeView(view);
    }


    @Override
    public IAMap getMap() {
        // Only the first call wraps the SDK map, so later callers get the same IAMap instance.
        if(mMap == null){
            mMap = new AMapImpl(mSDKNode.getMap());
        }
        return mMap;
    }

    @Override
    public void loadWorldVectorMap(boolean disabled) {
        // If no MapBox factory is registered, or it gives no invoker, the call does nothing.
        IMapBoxSDKFactory factory = MapSDKProxyPool.INSTANCE.mapBoxSDKFactory.get();
        if(factory != null){
            IMapBoxTextureMapViewInvoker invoker = factory.getTextureMapViewInvoker();
            if(invoker != null){
                // Passes this wrapper rather than the raw TextureMapView, so the invoker works
                // through the ITextureMapView interface.
                invoker.loadWorldVectorMap(this, disabled);
            }
        }
    }
    
}
