/*
 * Turns common-API camera requests into Google Maps CameraUpdate objects and returns each one
 * wrapped in CameraUpdateImpl. Each method that takes a location or position unwraps its SDK node
 * and goes on only when that node is the matching Google type. Wrappers from another map SDK, and
 * null arguments, therefore give null instead of an exception. All updates are built through the
 * static CameraUpdateFactory methods.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 *
 * 更新地图的状态：包括移动、缩放等操作
 */
public class CameraUpdateFactoryImpl extends GoogleMapSDKNode<CameraUpdateFactory> implements ICameraUpdateFactory<CameraUpdateFactory> {


    public CameraUpdateFactoryImpl(CameraUpdateFactory cameraUpdateFactory) {
        super(cameraUpdateFactory);
    }

    /*
     * 设置地图中心点坐标
     */
    public ICameraUpdate changeLatLng(ILatLng latLng) {
        // Does the same as newLatLng below: the centre moves and the zoom level is left unchanged.
        if (latLng != null) {
            Object sdkNode = latLng.getSDKNode();
            if (sdkNode instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng((LatLng)sdkNode);
                // CameraUpdateImpl is created only for a non-null update, so callers see null on
                // every failure path.
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    /*
     * 设置地图偏角角度，当前不支持，始终返回 null
     */
    public ICameraUpdate changeBearing(float bearing) {
        return null;
    }

    /*
     * 设置地图倾角角度，当前不支持，始终返回 null
     */
    public ICameraUpdate changeTilt(float tilt) {
        return null;
    }

    /*
     * 通过用户传递的视角参数生成视角更新句柄
     */
    @Override
    public ICameraUpdate newCameraPosition(ICameraPosition cameraPosition) {
        if (cameraPosition != null) {
            Object sdkNode = cameraPosition.getSDKNode();
            if (sdkNode instanceof CameraPosition) {
                // A CameraPosition carries target, zoom, tilt and bearing together, so this is the
                // one path here that can set tilt or bearing.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition((CameraPosition)sdkNode);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    /*
     * 通过用户传递的地理坐标生成视角更新句柄
     */
    @Override
    public ICameraUpdate newLatLng(ILatLng latLng) {
        if (latLng != null) {
            Object sdkNode = latLng.getSDKNode();
            if (sdkNode instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng((LatLng)sdkNode);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    /*
     * 通过用户传递的地理矩形和填充像素生成视角更新句柄
     */
    @Override
    public ICameraUpdate newLatLngBounds(ILatLngBounds latLngBounds, int padding) {
        if (latLngBounds != null) {
            Object sdkNode = latLngBounds.getSDKNode();
            if (sdkNode instanceof LatLngBounds) {
                // Padding is in pixels and applies to every edge. This form needs the map view to
                // be laid out before the update is applied.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds((LatLngBounds)sdkNode, padding);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    /*
     * 通过用户传递的地理矩形生成视角更新句柄，只使用第一个填充参数，其余参数被忽略
     */
    @Override
    public ICameraUpdate newLatLngBoundsRect(ILatLngBounds latLngBounds, int padding, int top, int right, int bottom) {
        if (latLngBounds != null) {
            Object sdkNode = latLngBounds.getSDKNode();
            if (sdkNode instanceof LatLngBounds) {
                // Only the first padding value reaches Google: padding 10 with top 50 still pads
                // all four edges by 10.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds((LatLngBounds)sdkNode, padding);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    /*
     * 设置地图的中心点坐标与缩放级别
     */
    @Override
    public ICameraUpdate newLatLngZoom(ILatLng latLng, float zoom) {
        if (latLng != null) {
            Object sdkNode = latLng.getSDKNode();
            if (sdkNode instanceof LatLng) {
                // Sets centre and zoom in one update, so the two change together rather than in
                // two steps.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom((LatLng)sdkNode, zoom);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    /*
     * 设置地图缩放级别
     */
    @Override
    public ICameraUpdate zoomTo(float zoom) {
        // Takes no wrapped argument, so unlike the methods above there is no type check before the
        // call.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        if (cameraUpdate != null) {
            return new CameraUpdateImpl(cameraUpdate);
        }
        return null;
    }
}
