/*
 * Builds an AMap AnimationSet, with shareInterpolator passed through at construction, and exposes
 * it through the SDK's IAnimationSet interface. addAnimation unwraps each child IAnimation to its
 * AMap Animation before adding it. setAnimationListener adapts the SDK-neutral listener to AMap's
 * callback type, and duration and interpolator are forwarded directly.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;

public class AnimationSetImpl extends AMap3DSDKNode<AnimationSet> implements IAnimationSet<AnimationSet> {

    public AnimationSetImpl(boolean shareInterpolator) {
        super(new AnimationSet(shareInterpolator));
    }

    @Override
    public void addAnimation(IAnimation animation) {
        // A null animation, or one whose node is not an AMap Animation (for example, one built for
        // another map SDK), is dropped without error.
        Object sdkNode = animation != null ? animation.getSDKNode() : null;
        if(sdkNode instanceof Animation){
            this.mSDKNode.addAnimation((Animation) sdkNode);
        }
    }
    
    @Override
    public void setAnimationListener(final IAnimation.IAnimationListener listener) {
        if (null == listener) {
            // A null listener clears any listener already on the SDK set.
            this.mSDKNode.setAnimationListener(null);
        } else {
            // The adapter keeps the final listener reference and forwards end and start events one
            // to one.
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
