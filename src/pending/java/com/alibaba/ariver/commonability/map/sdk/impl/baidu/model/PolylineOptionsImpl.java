/*
 * Builds a Baidu PolylineOptions through the common IPolylineOptions interface by unwrapping each
 * argument's SDK node and passing on only values of the matching Baidu type. Every setter returns
 * this so calls can chain. Points accumulate across add and addAll, and after each change the
 * whole list is handed to the Baidu options again.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsImpl extends BaiduMapSDKNode<PolylineOptions> implements IPolylineOptions<PolylineOptions> {

    /**
     * Created on the first point; the same list instance is passed to the Baidu options after
     * every append.
     */
    public List<LatLng> points = null;

    public PolylineOptionsImpl() {
        super(new PolylineOptions());
    }

    @Override
    public IPolylineOptions<PolylineOptions> add(ILatLng latLng) {
        if (latLng != null) {
            Object sdkNode = latLng.getSDKNode();
            // Points whose SDK node is not a Baidu LatLng are dropped without notice.
            if (sdkNode instanceof LatLng) {
                if (points == null) {
                    points = new ArrayList<LatLng>();
                }
                points.add((LatLng)sdkNode);
                mSDKNode.points(points);
            }
        }
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> addAll(List<ILatLng> latLngs) {
        // A null or empty list leaves points and the Baidu options untouched; otherwise the list
        // is sent again even if no element was a Baidu LatLng.
        if (latLngs != null && latLngs.size() > 0) {
            if (points == null) {
                points = new ArrayList<LatLng>();
            }
            for (ILatLng latLng : latLngs) {
                Object sdkNode = latLng.getSDKNode();
                if (sdkNode instanceof LatLng) {
                    points.add((LatLng)sdkNode);
                }
            }
            mSDKNode.points(points);
        }
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setCustomTexture(IBitmapDescriptor textureBitmapDescriptor) {
        // Without a Baidu BitmapDescriptor the texture is not changed here.
        if (textureBitmapDescriptor != null) {
            Object sdkNode = textureBitmapDescriptor.getSDKNode();
            if (sdkNode instanceof BitmapDescriptor) {
                mSDKNode.customTexture((BitmapDescriptor)sdkNode);
            }
        }
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> color(int color) {
        mSDKNode.color(color);
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> colorValues(List<Integer> colorValues) {
        if (colorValues != null) {
            mSDKNode.colorsValues(colorValues);
        }
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setDottedLine(boolean dottedLine) {
        mSDKNode.dottedLine(dottedLine);
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> width(float width) {
        // The cast truncates toward zero, so a width of 3.7 becomes 3; zIndex below is cast the
        // same way.
        mSDKNode.width((int)width);
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> zIndex(float zIndex) {
        mSDKNode.zIndex((int)zIndex);
        return this;
    }
}
