/*
 * Provides two pulse effects that both last DURATION_MS: a cached scale animation, and a property
 * animation created on each call.
 */
package com.lorderen.trackbase.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public class ViewAnimator {
    public final static int DURATION_MS = 300;
    public static Animation mPulseAnimation;

    /**
     * Built once and shared by every caller; it scales from 1 to 1.6 around the view's centre and
     * overshoots before settling.
     */
    public static Animation getPulseAnimation() {
        if (null == mPulseAnimation) {
            mPulseAnimation = new ScaleAnimation(1f, 1.6f,
                    1f, 1.6f, ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            mPulseAnimation.setDuration(DURATION_MS);
            mPulseAnimation.setInterpolator(new OvershootInterpolator());
        }

        return mPulseAnimation;
    }

    public static void playPulse(View v) {
        AnimatorSet set = new AnimatorSet();
        // Each axis goes from 1 to 1.7 and back to 1 within the duration, so the view ends at its
        // original size.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.7f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.7f, 1f);
        set.playTogether(oa1, oa2);
        set.setDuration(DURATION_MS);
        set.setInterpolator(new LinearInterpolator());
        set.start();
    }
}
