/*
 * Adapts an AMap 3D PolygonOptions builder to the IPolygonOptions interface. Each setter forwards
 * its argument to the wrapped mSDKNode and returns this, so calls can be chained. Vertices arrive
 * as ILatLng wrappers and are unwrapped to the SDK LatLng before being added.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

public class PolygonOptionsImpl extends AMap3DSDKNode<PolygonOptions> implements IPolygonOptions<PolygonOptions> {


    public PolygonOptionsImpl(){
        super(new PolygonOptions());
    }

    @Override
    public IPolygonOptions<PolygonOptions> add(ILatLng point) {
        if(point != null) {
            Object node = point.getSDKNode();
            // A point whose SDK node is not an AMap LatLng is skipped without error. The polygon
            // then has fewer vertices than there were add calls.
            if (node instanceof LatLng) {
                mSDKNode.add((LatLng) node);
            }
        }
        return this;
    }

    @Override
    public IPolygonOptions<PolygonOptions> fillColor(int color) {
        mSDKNode.fillColor(color);
        return this;
    }

    @Override
    public void refreshPolygon() {

    }

    @Override
    public IPolygonOptions<PolygonOptions> strokeColor(int color) {
        mSDKNode.strokeColor(color);
        return this;
    }

    @Override
    public IPolygonOptions<PolygonOptions> strokeWidth(float width) {
        mSDKNode.strokeWidth(width);
        return this;
    }
}
