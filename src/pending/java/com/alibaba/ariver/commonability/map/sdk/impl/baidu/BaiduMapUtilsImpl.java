/*
 * Computes the straight-line distance between two map points using Baidu's DistanceUtil, after
 * unwrapping each ILatLng to a Baidu LatLng. The result is narrowed from double to float.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class BaiduMapUtilsImpl extends BaiduMapSDKNode<Object> implements IAMapUtils<Object> {

    public BaiduMapUtilsImpl(Object node){
        super(node);
    }

    @Override
    public float calculateLineDistance(ILatLng from, ILatLng to) {
        if(from != null && to != null) {
            Object node1 = from.getSDKNode();
            Object node2 = to.getSDKNode();
            if (node1 instanceof LatLng && node2 instanceof LatLng) {
                return (float) DistanceUtil.getDistance((LatLng) node1, (LatLng) node2);
            }
        }
        // Also reached when either point is null or not a Baidu LatLng. Callers cannot tell that
        // case apart from two identical points.
        return 0f;
    }
}
