/*
 * Groups child animations under one ticking runnable. start makes this set the master of each
 * child, and each run of the set steps itself and then every child once. Unless setDuration was
 * called, the set's duration becomes the longest child duration, and attach and detach pass the
 * holder down to the children.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.animation;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation<Object> implements IAnimationSet<Object> {

    public List<IAnimation> mAnimations = new ArrayList<>();
    public boolean mShareInterpolator;

    public AnimationSet(boolean shareInterploator) {
        mShareInterpolator = shareInterploator;
    }

    @Override
    public void attach(IMapSDKNode holder) {
        super.attach(holder);
        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                ((Animation)animation).attach(holder);
            }
        }
    }

    @Override
    public void detach() {
        // Children are detached before the set's own holder is cleared.
        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                ((Animation)animation).detach();
            }
        }
        super.detach();

    }

    @Override
    public void run() {
        // The set's own step goes first. When that step ends, onStop calls the overridden detach,
        // which also clears the children's holder.
        super.run();
        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                ((Animation)animation).run();
            }
        }
    }

    @Override
    public void start() {
        long duration = 0;
        // Only children that are Animation instances are timed, mastered and started; other
        // IAnimation entries stay in the list but are skipped.
        for (IAnimation animation : mAnimations) {
            if (animation instanceof Animation) {
                Animation animation1 = (Animation)animation;
                if (duration < animation1.mDuration) {
                    duration = animation1.mDuration;
                }
                // Setting the master before calling start keeps each child from posting its own
                // callback.
                animation1.setMaster(this);
                animation1.start();
            }
        }
        // Children of 300 ms and 800 ms give the set 800 ms, that is 50 steps, unless the set
        // already had a duration of its own.
        if (!mHasDuration && duration > 0) {
            setDuration(duration);
        }
        super.start();
    }

    @Override
    public void addAnimation(IAnimation animation) {
        mAnimations.add(animation);
    }
}
