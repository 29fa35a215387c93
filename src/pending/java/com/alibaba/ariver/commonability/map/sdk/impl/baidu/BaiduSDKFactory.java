/*
 * Creates Baidu-backed implementations of the common map interfaces: views, fragments, options,
 * geometry, camera and animation objects. The new... methods return a fresh wrapper on every call.
 * The static... methods lazily build one shared instance per factory and keep it in a field, so
 * later calls return the same object. Those shared instances wrap a null SDK node and are meant
 * for calls that need no live map. Several interface members return null for this backend, so
 * callers must check the result before use.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.ariver.commonability.map.api.sdk.baidu.IBaiduSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.api.ISupportMapFragment;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.IMapProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.animation.AnimationSetImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.animation.ScaleAnimationImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.animation.TranslateAnimationImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.BitmapDescriptorFactoryImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.CircleOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.GroundOverlayOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.LatLngBoundsBuilderImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.MarkerOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.PolygonOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.PolylineOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.TileOverlayOptionsImpl;

public class BaiduSDKFactory implements IBaiduSDKFactory {

    /**
     * Cache for staticAMap. It stays null until the first call, then holds the same BaiduMapImpl
     * for the life of this factory.
     */
    private IAMap mGlobalAMap;
    /**
     * Cache for staticAMapUtils; its distance calculation does not use the wrapped node, so a null
     * node is enough.
     */
    private IAMapUtils mGlobalAMapUtils;
    /**
     * Cache for staticAMapOptions, built once around a null BaiduMapOptions.
     */
    private IAMapOptions mGlobalAMapOptions;
    /**
     * Cache for staticBitmapDescriptorFactory, created on first request.
     */
    private IBitmapDescriptorFactory mGlobalBitmapDescriptorFactory;
    /**
     * Cache for staticCameraUpdateFactory. CameraUpdateFactoryImpl calls MapStatusUpdateFactory
     * statically, so the null node it wraps is never read.
     */
    private ICameraUpdateFactory mGlobalCameraUpdateFactory;
    private IMapsInitializer mGlobalMapsInitializer;
    @Override
    public IMapView newMapView(Context context, IAMapOptions options) {
        return new MapViewImpl(context, options);
    }

    @Override
    public ISupportMapFragment newSupportMapFragment() {
        return new SupportMapFragmentImpl();
    }

    @Override
    public ITextureMapView newTextureMapView(Context context) {
        return new TextureMapViewImpl(context);
    }

    @Override
    public IAMap staticAMap() {
        if(mGlobalAMap == null){
            // Built with a null SDK map, so it is not attached to any visible map view.
            mGlobalAMap = new BaiduMapImpl(null);
        }
        return mGlobalAMap;
    }

    @Override
    public IAMapOptions staticAMapOptions() {
        if(mGlobalAMapOptions == null) {
            // Wraps a null node. The zoomControlsEnabled call below runs only once, on the call
            // that creates the instance.
            mGlobalAMapOptions = new BaiduMapOptionsImpl(null);
            mGlobalAMapOptions.zoomControlsEnabled(false);
        }
        return mGlobalAMapOptions;
    }

    @Override
    public IAMapUtils staticAMapUtils() {
        if(mGlobalAMapUtils == null) {
            mGlobalAMapUtils = new BaiduMapUtilsImpl(null);
        }
        return mGlobalAMapUtils;
    }

    @Override
    public IBitmapDescriptorFactory staticBitmapDescriptorFactory() {
        if(mGlobalBitmapDescriptorFactory == null) {
            mGlobalBitmapDescriptorFactory = new BitmapDescriptorFactoryImpl(null);
        }
        return mGlobalBitmapDescriptorFactory;
    }

    @Override
    public ICameraUpdateFactory staticCameraUpdateFactory() {
        if(mGlobalCameraUpdateFactory == null) {
            mGlobalCameraUpdateFactory = new CameraUpdateFactoryImpl(null);
        }
        return mGlobalCameraUpdateFactory;
    }

    @Override
    public IMapProjection staticMapProjection() {
        // No projection object is provided by this backend, so callers get null.
        return null;
    }

    @Override
    public IMapsInitializer staticMapsInitializer() {
        // Returns null; callers must not assume an initializer exists for Baidu.
        return null;
    }

    @Override
    public IMyLocationStyle staticMyLocationStyle() {
        return null;
    }

    @Override
    public IMapView newMapView(Context context) {
        return new MapViewImpl(context);
    }

    @Override
    public ISupportMapFragment newSupportMapFragment(IAMapOptions mapOptions) {
        // A null options argument falls back to the no-argument fragment constructor instead of
        // passing null on.
        if(mapOptions != null){
            return new SupportMapFragmentImpl(mapOptions);
        }else {
            return new SupportMapFragmentImpl();
        }
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attrs) {
        return new TextureMapViewImpl(context, attrs);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attrs) {
        return new MapViewImpl(context, attrs);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attrs, int defStyle) {
        return new TextureMapViewImpl(context, attrs, defStyle);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attrs, int defStyle) {
        return new MapViewImpl(context, attrs, defStyle);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, IAMapOptions mapOptions) {
        return new TextureMapViewImpl(context, mapOptions);
    }

    @Override
    public IAMapOptions newAMapOptions() {
        return new BaiduMapOptionsImpl();
    }

    @Override
    public IAnimationSet newAnimationSet(boolean shareInterpolator) {
        return new AnimationSetImpl(shareInterpolator);
    }

    @Override
    public ICameraPosition newCameraPosition(ILatLng target, float zoom, float tilt, float bearing) {
        // Target, zoom, tilt and bearing are handed to CameraPositionImpl unchanged, in the same
        // order.
        return new CameraPositionImpl(target, zoom, tilt, bearing);
    }

    @Override
    public ICircleOptions newCircleOptions() {
        return new CircleOptionsImpl();
    }

    @Override
    public ICustomMapStyleOptions newCustomMapStyleOptions() {
        // Custom map styles are not offered by this backend; the result is null.
        return null;
    }

    @Override
    public IGroundOverlayOptions newGroundOverlayOptions() {
        return new GroundOverlayOptionsImpl();
    }

    @Override
    public ILatLng newLatLng(double latitude, double longitude) {
        return new LatLngImpl(latitude, longitude);
    }

    @Override
    public ILatLngBounds.IBuilder newLatLngBoundsBuilder() {
        return new LatLngBoundsBuilderImpl();
    }

    @Override
    public IMarkerOptions newMarkerOptions() {
        return new MarkerOptionsImpl();
    }

    @Override
    public IMyLocationStyle newMyLocationStyle() {
        // Same as staticMyLocationStyle: null, so callers must check before styling the location
        // layer.
        return null;
    }

    @Override
    public IPolygonOptions newPolygonOptions() {
        return new PolygonOptionsImpl();
    }

    @Override
    public IPolylineOptions newPolylineOptions() {
        return new PolylineOptionsImpl();
    }

    @Override
    public IScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY) {
        return new ScaleAnimationImpl(fromX, toX, fromY, toY);
    }

    @Override
    public ITileOverlayOptions newTileOverlayOptions() {
        return new TileOverlayOptionsImpl();
    }

    @Override
    public ITranslateAnimation newTranslateAnimation(ILatLng target) {
        return new TranslateAnimationImpl(target);
    }


}
