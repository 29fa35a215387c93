/*
 * Adapts a Baidu TextureMapView to the ITextureMapView interface in the same way MapViewImpl
 * adapts the plain MapView. The constructors build the SDK view and keep the context for onCreate.
 * Lifecycle and child-view calls are forwarded directly with no exception handling, so SDK
 * failures reach the caller. getMap lazily creates one BaiduMapImpl and reuses it, and onDestroy
 * goes through checkDestroy so the SDK view is destroyed at most once.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.TextureMapView;

public class TextureMapViewImpl extends BaiduMapSDKNode<TextureMapView> implements ITextureMapView<TextureMapView> {
    /**
     * Passed to the SDK's onCreate together with the bundle.
     */
    public Context mContext;
    public IAMap mMap;
    /**
     * Set by checkDestroy before the SDK call, so repeated onDestroy calls are ignored.
     */
    private boolean mHasDestroyed;
    public TextureMapViewImpl(Context context) {
        super(new TextureMapView(context));
        mContext = context;

    }

    public TextureMapViewImpl(Context context, AttributeSet attrs) {
        super(new TextureMapView(context, attrs));
        mContext = context;

    }

    public TextureMapViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(new TextureMapView(context, attrs, defStyle));
        mContext = context;

    }

    /**
     * options must not be null; its BaiduMapOptions are applied when the view is created.
     */
    public TextureMapViewImpl(Context context, IAMapOptions<BaiduMapOptions> options) {
        super(new TextureMapView(context, options.getSDKNode()));
        mContext = context;

    }

    @Override
    public void onCreate(Bundle bundle) {
        mSDKNode.onCreate(mContext, bundle);
    }

    @Override
    public void onDestroy() {
        checkDestroy();

    }

    private void checkDestroy() {
        if (!mHasDestroyed) {
            mHasDestroyed = true;
            mSDKNode.onDestroy();
        }
    }

    @Override
    public void onResume() {
        mSDKNode.onResume();
        // Runs after the SDK's own onResume, so the zoom controls are switched off again each time
        // the view resumes.
        mSDKNode.showZoomControls(false);
    }

    @Override
    public void onPause() {
        mSDKNode.onPause();
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        mSDKNode.addView(view, params);
    }

    @Override
    public View getChildAt(int index) {
        return mSDKNode.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return mSDKNode.getChildCount();
    }

    @Override
    public void removeView(View view) {
        mSDKNode.removeView(view);
    }


    @Override
    public IAMap getMap() {
        // The first call wraps the SDK map, and later calls return the same wrapper.
        if (mMap==null){
            mMap =new BaiduMapImpl(mSDKNode.getMap());
        }
        return mMap;
    }


    @Override
    public void loadWorldVectorMap(boolean isVector) {

    }

    @Override
    public View getMapView() {
        // TextureMapView is itself a View, so it is returned without a cast.
        return mSDKNode;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        mSDKNode.onSaveInstanceState(bundle);
    }

}
