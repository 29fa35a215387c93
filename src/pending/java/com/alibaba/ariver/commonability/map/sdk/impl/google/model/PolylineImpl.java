/*
 * Wraps a drawn Google Maps Polyline behind IPolyline and converts points between ILatLng wrappers
 * and SDK LatLng values in both directions. Each forwarding method tests mSDKNode for null first.
 * On an empty wrapper the calls become no-ops, or report the polyline as not visible.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends GoogleMapSDKNode<Polyline> implements IPolyline<Polyline> {

    /**
     * Always returns a new mutable list, which is empty when there is no node or the SDK returns
     * null. Callers need no null check, and edits to the list do not reach the polyline.
     */
    public List<ILatLng> getPoints() {
        List<ILatLng> pointList = new ArrayList<ILatLng>();
        if (mSDKNode != null) {
            List<LatLng> latLngList = mSDKNode.getPoints();
            if (latLngList != null) {
                for (LatLng pos : latLngList) {
                    // Null entries are skipped, so the result can be shorter than the SDK's list.
                    if (pos != null) {
                        pointList.add(new LatLngImpl(pos));
                    }
                }
            }
        }
        return pointList;
    }

    public boolean isVisible() {
        return mSDKNode != null ? mSDKNode.isVisible() : false;
    }

    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    public void setPoints(List<ILatLng> points) {
        if (mSDKNode != null && points != null) {
            List<LatLng> latlngList = new ArrayList<LatLng>();
            for (ILatLng iLatLng : points) {
                // Uses the same conversion as PolygonImpl.setPoints, so a null element or a
                // non-LatLng SDK node throws before the polyline changes.
                latlngList.add((LatLng)iLatLng.getSDKNode());
            }
            mSDKNode.setPoints(latlngList);
        }
    }

    public void setVisible(boolean visible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(visible);
        }
    }

    @Override
    public void setCustomTexture(IBitmapDescriptor bitmapDescriptor) {
        
    }

    public PolylineImpl(Polyline node) {
        super(node);
    }
}
