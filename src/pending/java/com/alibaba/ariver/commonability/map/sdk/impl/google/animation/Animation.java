/*
 * Drives a frame-stepped animation on the main thread. start posts this runnable every 16 ms, and
 * each run reports progress mCurrentStep/mStepCount to onAnimation until the step count is
 * reached; onStop then detaches the holder. Subclasses supply onStart and onAnimation. An
 * animation with a master never posts itself; its master's run advances it instead. Once mStopped
 * is set, start and run return at once, so an instance cannot be restarted.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class Animation<T> extends GoogleMapSDKNode<T> implements Runnable {

    private static final int DURATION_UNIT = 16;
    private static final String TAG = "Animation";
    /**
     * Shared main-looper handler, so every step of every animation runs on the UI thread.
     */
    private static final Handler ANIMATION_HANDLER = new Handler(Looper.getMainLooper());
    public IMapSDKNode mHolder;
    /**
     * Until setDuration is called, the animation has one step of one 16 ms frame.
     */
    public long mDuration = 16;
    public boolean mHasDuration;
    public int mStepCount = 1;
    public boolean mRunning;
    public int mCurrentStep;
    public float mProgress;
    public IAnimation.IAnimationListener mListener;
    public Animation mMaster;
    public boolean mStopped;
    public Interpolator mInterpolator;

    public Animation() {
        super(null);
    }

    public void attach(IMapSDKNode holder) {
        mHolder = holder;
    }

    public void detach() {
        mHolder = null;
    }

    public IMarker getMarker() {
        if (mHolder instanceof IMarker) {
            return (IMarker) mHolder;
        }
        return null;
    }

    public Interpolator obtainInterpolator() {
        // Lazily creates and caches an accelerate-decelerate interpolator when none has been set.
        if (mInterpolator == null) {
            mInterpolator = new AccelerateDecelerateInterpolator();
        }
        return mInterpolator;
    }

    public void onStart() {

    }

    public void onAnimation(float progress) {

    }

    public void onStop() {
        mStopped = true;
        mRunning = false;
        detach();
    }

    @Override
    public void run() {
        RVLogger.d(TAG, "run: " + this.getClass() + "@" + this.hashCode());
        if (mStopped) {
            return;
        }
        if (mCurrentStep == 0) {
            onStart();
            if (mListener != null) {
                mListener.onAnimationStart();
            }
        }
        // Progress runs from 0 toward 1. With mStepCount 4 the runs report 0, 0.25, 0.5 and 0.75,
        // and the fourth run raises mCurrentStep to 4 and ends in the same call.
        mProgress = (float) ((float) mCurrentStep / (float) mStepCount);
        onAnimation(mProgress);
        if (mRunning && mCurrentStep < mStepCount) {
            mCurrentStep++;
            // Only a standalone animation with a holder reposts itself. Children of a set are
            // stepped by the set, and a detached animation stops posting.
            if (mMaster == null && mHolder != null) {
                ANIMATION_HANDLER.postDelayed(this, DURATION_UNIT);
            }
        }
        // A callback posted just before this point finds mStopped set by onStop and returns at
        // once.
        if (mCurrentStep == mStepCount) {
            onStop();
            if (mListener != null) {
                mListener.onAnimationEnd();
            }
        }
    }

    public void setAnimationListener(IAnimation.IAnimationListener listener) {
        mListener = listener;
    }

    public void setDuration(long duration) {
        mHasDuration = true;
        mDuration = duration;
        // Counts whole 16 ms frames, rounded down: 500 ms gives floor(31.25) = 31 steps.
        mStepCount = (int) Math.floor((float) mDuration / (float) DURATION_UNIT);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setMaster(Animation master) {
        mMaster = master;
    }

    /**
     * A stopped or already running animation ignores start. A child with a master only marks
     * itself running and waits for the master's run to step it.
     */
    public void start() {
        if (mStopped) {
            return;
        }
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (mMaster == null) {
            ANIMATION_HANDLER.postDelayed(this, DURATION_UNIT);
        }
    }

    /**
     * Only cancels the pending callback and flags the animation. Unlike onStop, it neither
     * detaches the holder nor calls the listener's end.
     */
    public void stop() {
        if (mStopped) {
            return;
        }
        if (!mRunning) {
            return;
        }
        mStopped = true;
        ANIMATION_HANDLER.removeCallbacks(this);
        mRunning = false;
    }

}
