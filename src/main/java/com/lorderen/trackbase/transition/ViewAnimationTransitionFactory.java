/*
 * Applies the same gating as AnimationTransitionFactory. Memory-cache hits and resources after the
 * first get the no-op transition. All other loads share one lazily created ViewActionTransition
 * that runs the given ViewAction on the target view.
 */
package com.lorderen.trackbase.transition;

import com.bumptech.glide.load.DataSource;

public class ViewAnimationTransitionFactory<R> implements TransitionFactory<R> {
  public final ViewActionTransition.ViewAction action;
  public ViewActionTransition<R> transition;

  public ViewAnimationTransitionFactory(ViewActionTransition.ViewAction action) {
    this.action = action;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
      // Only the first resource that is not from the memory cache is animated
      return NoTransition.emptyTransition();
    }
    if (transition == null) {
      transition = new ViewActionTransition<>(action);
    }
    return transition;
  }
}
