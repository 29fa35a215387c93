/*
 * Wraps a Baidu ScaleAnimation behind IScaleAnimation. It sets duration and interpolator directly
 * on the SDK animation and adapts the platform listener, passing only start and end events
 * through.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;

public class ScaleAnimationImpl extends BaiduMapSDKNode<ScaleAnimation> implements IScaleAnimation<ScaleAnimation> {

    /**
     * The four values are packed into one float array in the order fromX, toX, fromY, toY, and the
     * SDK constructor receives that array.
     */
    public ScaleAnimationImpl(float fromX, float toX, float fromY, float toY) {
        super(new ScaleAnimation(new float[]{fromX, toX, fromY, toY}));
    }

    public void setDuration(long duration) {
        mSDKNode.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        mSDKNode.setInterpolator(interpolator);
    }
    public void setAnimationListener(final IAnimation.IAnimationListener listener) {
        // Null is passed to the SDK unwrapped, so no adapter calls into a missing listener.
        if (listener==null){
            mSDKNode.setAnimationListener((Animation.AnimationListener)null);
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

                // Cancel and repeat are not forwarded to the platform listener.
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
