/*
 * Converts between screen pixels and map coordinates by delegating to a Baidu Projection, while
 * translating between the SDK's LatLng and the platform's ILatLng. Both conversions return null
 * instead of throwing when the projection, the input or the SDK result is missing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.model.LatLngImpl;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

public class ProjectionImpl extends BaiduMapSDKNode<Projection> implements IProjection<Projection> {

    public ProjectionImpl(Projection projection) {
        super(projection);
    }

    @Override
    public ILatLng fromScreenLocation(Point point) {
        ILatLng latLng = null;
        if (mSDKNode!=null&&point!=null){
            // A null SDK result stays null rather than being wrapped in an empty LatLngImpl.
            LatLng temp = mSDKNode.fromScreenLocation(point);
            if (temp!=null) {
                latLng = new LatLngImpl(temp);
            }
        }
        return latLng;
    }

    @Override
    public Point toScreenLocation(ILatLng latLng) {
        Point point = null;
        if (mSDKNode!=null&&latLng!=null) {
            Object object = latLng.getSDKNode();
            // Only coordinates backed by a Baidu LatLng can be projected; an ILatLng whose SDK
            // object is of another type fails this check and yields null.
            if (object instanceof LatLng) {
                point = mSDKNode.toScreenLocation((LatLng) object);
            }
        }
        return point;
    }

    @Override
    public IVisibleRegion getVisibleRegion() {
        return null;
    }
}
