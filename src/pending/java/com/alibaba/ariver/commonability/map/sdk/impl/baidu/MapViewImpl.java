/*
 * Adapts a Baidu MapView to the platform-neutral IMapView interface, so map code can drive it
 * without calling the SDK directly. Each constructor builds the SDK view from its arguments and
 * keeps the context, which onCreate later hands back to the SDK. Lifecycle calls are forwarded
 * inside try/catch blocks that log any Throwable under TAG instead of letting it reach the host.
 * getMap lazily wraps the SDK's BaiduMap once and reuses that wrapper, and the child-view methods
 * go straight to the SDK view.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;

public class MapViewImpl extends BaiduMapSDKNode<MapView> implements IMapView<MapView> {
    /**
     * Kept because the SDK's onCreate takes a context as well as the bundle.
     */
    private Context mContext;
    private static final String TAG = "BaiduMapViewImpl";

    /**
     * Created on the first getMap call and reused after that; it is public, so callers can also
     * read or replace it directly.
     */
    public IAMap<BaiduMap> mMap;
    /**
     * Guards onDestroy so that a second call does not reach the SDK view again.
     */
    private boolean mHasDestroyed;
    public MapViewImpl(Context context) {
        super(new MapView(context));
        mContext = context;
    }

    public MapViewImpl(Context context, AttributeSet attrs) {
        super(new MapView(context, attrs));
        mContext = context;
    }


    public MapViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(new MapView(context, attrs, defStyle));
        mContext = context;
    }

    /**
     * options must be non-null, because getSDKNode is called on it first; its BaiduMapOptions
     * configure the view at creation.
     */
    public MapViewImpl(Context context, IAMapOptions<BaiduMapOptions> options) {
        super(new MapView(context, options.getSDKNode()));
        mContext = context;
    }


    @Override
    public void onCreate(Bundle bundle) {
        // Catching Throwable rather than Exception also swallows Errors, so an SDK failure in a
        // lifecycle callback is logged and never propagates to the caller.
        try {
            mSDKNode.onCreate(mContext, bundle);
        } catch (Throwable tr){
            RVLogger.e(TAG, tr);
        }



    }

    @Override
    public void onResume() {
        try {
            mSDKNode.onResume();
        } catch (Throwable tr){
            RVLogger.e(TAG, tr);
        }
    }

    @Override
    public void onPause() {
        try {
            mSDKNode.onPause();
        } catch (Throwable tr){
            RVLogger.e(TAG, tr);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The flag is set before the SDK call, so if onDestroy throws, a later call still will
            // not try again.
            if (!mHasDestroyed) {
                mHasDestroyed = true;
                mSDKNode.onDestroy();
            }
        } catch (Throwable tr) {
            RVLogger.e(TAG, tr);
        }

    }

    @Override
    public IAMap getMap() {
        // The first call wraps the SDK's BaiduMap in BaiduMapImpl, and later calls return that
        // same wrapper instance.
        if (mMap==null){
            mMap = new BaiduMapImpl(mSDKNode.getMap());
        }
        return mMap;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            mSDKNode.onSaveInstanceState(bundle);
        } catch (Throwable tr){
            RVLogger.e(TAG, tr);
        }
    }

    /**
     * Unlike the lifecycle calls, the child-view methods below have no try/catch, so SDK
     * exceptions reach the caller.
     */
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
    public View getMapView() {
        return (View)mSDKNode;
    }

    @Override
    public void loadWorldVectorMap(boolean isVector) {

    }
}
