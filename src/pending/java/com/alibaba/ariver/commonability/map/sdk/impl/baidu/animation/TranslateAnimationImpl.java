/*
 * Wraps a Baidu Transformation built from a single target coordinate behind ITranslateAnimation.
 * Duration and interpolator are set directly on it, and the platform listener is adapted so that
 * only start and end events reach it.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.model.LatLng;

public class TranslateAnimationImpl extends BaiduMapSDKNode<Transformation> implements ITranslateAnimation<Transformation> {

    public TranslateAnimationImpl(ILatLng<LatLng> target) {
        // target must be non-null and carry a Baidu LatLng; that LatLng becomes the only element
        // of the array passed to the SDK.
        super(new Transformation(new LatLng[]{target.getSDKNode()}));
    }

    public void setDuration(long duration) {
        mSDKNode.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        mSDKNode.setInterpolator(interpolator);
    }
    public void setAnimationListener(final IAnimation.IAnimationListener listener) {
        if (listener==null){
            // Here null reaches the SDK without the listener-type cast used by the other two
            // animation wrappers.
            mSDKNode.setAnimationListener(null);
        } else {
            mSDKNode.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                }

                // Cancel and repeat events are dropped rather than forwarded to the platform
                // listener.
                @Override
                public void onAnimationCancel() {
                }

                @Override
                public void onAnimationRepeat() {

                }
            });
        }
    }

}
