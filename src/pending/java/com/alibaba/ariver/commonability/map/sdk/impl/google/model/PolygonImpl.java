/*
 * Wraps a drawn Google Maps Polygon behind IPolygon and forwards visibility, colours, stroke
 * width, z-order, point updates and removal to the SDK object. Every method first checks mSDKNode
 * for null. On an empty wrapper the setters and remove do nothing, and isVisible reports false.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends GoogleMapSDKNode<Polygon> implements IPolygon<Polygon> {

    public boolean isVisible() {
        return mSDKNode != null ? mSDKNode.isVisible() : false;
    }

    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    public void setFillColor(int color) {
        if (mSDKNode != null) {
            mSDKNode.setFillColor(color);
        }
    }

    public void setPoints(List<ILatLng> points) {
        if (points == null) {
            return;
        }
        if (mSDKNode != null) {
            // Each element is unwrapped through getSDKNode and cast to LatLng. A null element
            // throws NullPointerException, and one whose SDK node is some other type throws
            // ClassCastException. Either failure happens before the polygon is touched, because
            // setPoints runs only after the whole list has converted.
            List<LatLng> latLngs = new ArrayList<LatLng>();
            for (ILatLng iLatLng : points) {
                latLngs.add((LatLng)iLatLng.getSDKNode());
            }
            mSDKNode.setPoints(latLngs);
        }
    }

    public void setStrokeColor(int color) {
        if (mSDKNode != null) {
            mSDKNode.setStrokeColor(color);
        }
    }

    public void setStrokeWidth(float width) {
        if (mSDKNode != null) {
            mSDKNode.setStrokeWidth(width);
        }
    }

    public void setVisible(boolean visible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(visible);
        }
    }

    public void setZIndex(float zIndex) {
        if (mSDKNode != null) {
            mSDKNode.setZIndex(zIndex);
        }
    }

    public PolygonImpl(Polygon node) {
        super(node);
    }
}
