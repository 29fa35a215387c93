/*
 * Builds AnimationTransitions for Glide loads; the animation can be given as an Animation object,
 * a resource id or any AnimationProvider. build returns the shared no-op transition for
 * memory-cache hits and for resources after the first. Otherwise it returns one
 * AnimationTransition, created on first need and reused afterwards.
 */
package com.lorderen.trackbase.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationTransitionFactory<R> implements TransitionFactory<R> {
  public final AnimationTransition.AnimationProvider animationProvider;
  public Transition<R> transition;

  public AnimationTransitionFactory(Animation animation) {
    this(new InstanceAnimationProvider(animation));
  }

  public AnimationTransitionFactory(int animationResId) {
    this(new ResourceAnimationProvider(animationResId));
  }

  public AnimationTransitionFactory(AnimationTransition.AnimationProvider animationProvider) {
    this.animationProvider = animationProvider;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    // For example, a disk-cache load with isFirstResource true is animated. The same load with
    // isFirstResource false is not, and no MEMORY_CACHE load is.
    if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
      // Only the first resource that is not from the memory cache is animated
      return NoTransition.emptyTransition();
    }
    if (transition == null) {
      transition = new AnimationTransition<>(animationProvider);
    }
    return transition;
  }

  /**
   * Returns the same Animation object on every call, so all views animated through this provider
   * share one instance.
   */
  public static class InstanceAnimationProvider implements AnimationTransition.AnimationProvider {
    public final Animation animation;

    public InstanceAnimationProvider(Animation animation) {
      this.animation = animation;
    }

    @Override
    public Animation createAnimation(Context context) {
      return animation;
    }
  }

  /**
   * Inflates a new Animation from the resource id on each call, using the context of the view
   * being animated.
   */
  public static class ResourceAnimationProvider implements AnimationTransition.AnimationProvider {
    public final int animationResId;

    public ResourceAnimationProvider(int animationResId) {
      this.animationResId = animationResId;
    }

    @Override
    public Animation createAnimation(Context context) {
      return AnimationUtils.loadAnimation(context, animationResId);
    }
  }
}
