/*
 * Wraps a drawn Google Maps Circle so callers can remove it; the call is skipped when no circle is
 * wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.Circle;

public class CircleImpl extends GoogleMapSDKNode<Circle> implements ICircle<Circle> {

    public CircleImpl(Circle sdkNode) {
        super(sdkNode);
    }

    @Override
    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }
}
