/*
 * Builds an AMap ScaleAnimation from the four scale factors given at construction and exposes it
 * through the SDK's IScaleAnimation interface. Listener, duration and interpolator calls go
 * straight to that animation. The listener is wrapped in an adapter, so code using the interface
 * never handles AMap's callback type.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

public class ScaleAnimationImpl extends AMap3DSDKNode<ScaleAnimation> implements IScaleAnimation<ScaleAnimation> {

    public ScaleAnimationImpl(float fromX, float toX, float fromY, float toY) {
        // The arguments go to the SDK in its order: from and to for X, then from and to for Y.
        super(new ScaleAnimation(fromX, toX, fromY, toY));
    }

    @Override
    public void setAnimationListener(final IAnimation.IAnimationListener listener) {
        if (null == listener) {
            // Null clears any earlier listener rather than being ignored.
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
