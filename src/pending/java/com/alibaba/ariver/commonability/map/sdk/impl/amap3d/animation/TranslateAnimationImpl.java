/*
 * Builds an AMap TranslateAnimation toward one target position and exposes it through the SDK's
 * ITranslateAnimation interface. The target is fixed at construction. Listener, duration and
 * interpolator calls then go straight to the wrapped animation, with the listener adapted to
 * AMap's callback type.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class TranslateAnimationImpl extends AMap3DSDKNode<TranslateAnimation> implements ITranslateAnimation<TranslateAnimation>{

    public TranslateAnimationImpl(ILatLng<LatLng> latlng) {
        // The target is unwrapped to an AMap LatLng, so latlng must not be null; a null latlng
        // throws NullPointerException before the animation exists.
        super(new TranslateAnimation(latlng.getSDKNode()));
    }

    @Override
    public void setAnimationListener(final IAnimation.IAnimationListener listener) {
        if (null == listener) {
            // A null listener removes any listener set before.
            this.mSDKNode.setAnimationListener(null);
        } else {
            // Each SDK callback is relayed to the given listener with no other work.
            this.mSDKNode.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                }

                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart();
                }
            });
        }
    }
    
    @Override
    public void setDuration(long durationMillis) {
        this.mSDKNode.setDuration(durationMillis);
    }
    
    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.mSDKNode.setInterpolator(interpolator);
    }
}
