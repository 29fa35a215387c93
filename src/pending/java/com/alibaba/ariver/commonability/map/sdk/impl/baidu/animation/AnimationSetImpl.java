/*
 * Wraps a Baidu AnimationSet so that platform-level animations can be grouped and played together.
 * addAnimation unwraps each IAnimation to its SDK Animation before adding it. Duration,
 * interpolator and listener are applied to the set itself, and the listener adapter forwards only
 * start and end events to the platform listener.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.impl.baidu.BaiduMapSDKNode;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.AnimationSet;

public class AnimationSetImpl extends BaiduMapSDKNode<AnimationSet> implements IAnimationSet<AnimationSet> {

    public AnimationSetImpl(boolean shareInterpolator) {
        super(new AnimationSet());
    }

    public void addAnimation(IAnimation animation) {
        // A null animation, or one whose SDK object is not a Baidu Animation, is dropped without
        // an error instead of being added.
        Object impl = animation!=null ? animation.getSDKNode() : null;
        if (impl instanceof Animation){
            mSDKNode.addAnimation((Animation)impl);
        }

    }

    public void setDuration(long duration) {
        mSDKNode.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        mSDKNode.setInterpolator(interpolator);
    }

    public void setAnimationListener(final IAnimation.IAnimationListener listener) {
        if (listener==null){
            // A null listener is handed to the SDK as null rather than wrapped, so no adapter is
            // left calling into a missing listener.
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

                // Cancel and repeat events are not forwarded to the platform listener and are
                // dropped here.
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
