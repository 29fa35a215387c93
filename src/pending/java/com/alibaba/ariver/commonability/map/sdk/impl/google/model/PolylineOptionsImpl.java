/*
 * Builds a Google Maps PolylineOptions through the IPolylineOptions fluent interface. Each call
 * writes into the options object handed to the superclass and returns this so calls can be
 * chained. The two adders convert points differently: add filters out bad input, while addAll
 * casts every element.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsImpl extends GoogleMapSDKNode<PolylineOptions> implements IPolylineOptions<PolylineOptions> {

    /**
     * A null point, or one whose SDK node is not a LatLng, is skipped silently. Valid points are
     * appended after any points already added.
     */
    public IPolylineOptions<PolylineOptions> add(ILatLng ilatlng) {
        if (ilatlng != null) {
            Object sdkNode = ilatlng.getSDKNode();
            if (sdkNode instanceof LatLng) {
                mSDKNode.add((LatLng)sdkNode);
            }
        }
        return this;
    }

    public IPolylineOptions<PolylineOptions> addAll(List<ILatLng> ilatlng) {
        if (ilatlng != null) {
            List<LatLng> latLngs = new ArrayList<LatLng>();
            for (ILatLng iLatLng : ilatlng) {
                // Elements are cast without a type check, so a null element throws
                // NullPointerException and a foreign SDK node throws ClassCastException. Nothing
                // is added until the loop finishes, so a failed call leaves the options unchanged.
                latLngs.add((LatLng)iLatLng.getSDKNode());
            }
            mSDKNode.addAll(latLngs);
        }
        return this;
    }

    public IPolylineOptions<PolylineOptions> color(int color) {
        mSDKNode.color(color);
        return this;
    }

    public IPolylineOptions<PolylineOptions> colorValues(List<Integer> colors) {
        // per-segment colors are ignored here
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setCustomTexture(IBitmapDescriptor bitmapDescriptor) {
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setDottedLine(boolean b) {
        return this;
    }

    public IPolylineOptions<PolylineOptions> width(float width) {
        mSDKNode.width(width);
        return this;
    }

    public IPolylineOptions<PolylineOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }
    public PolylineOptionsImpl() {
        super(new PolylineOptions());
    }
}
