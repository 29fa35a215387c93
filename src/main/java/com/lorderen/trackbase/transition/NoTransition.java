/*
 * Provides a no-op transition and factory as shared singletons. The unchecked casts hold because
 * neither class uses its type parameter, so one instance serves every resource type.
 */
package com.lorderen.trackbase.transition;

import com.bumptech.glide.load.DataSource;

@SuppressWarnings("unchecked")
public class NoTransition<R> implements Transition<R> {
  public static final NoTransition<?> EMPTY_TRANSITION = new NoTransition<Object>();
  public static final TransitionFactory<?> EMPTY_FACTORY = new NoTransitionFactory<Object>();

  public static <R> Transition<R> emptyTransition() {
    return (Transition<R>) EMPTY_TRANSITION;
  }

  public static <R> TransitionFactory<R> emptyFactory() {
    return (TransitionFactory<R>) EMPTY_FACTORY;
  }

  /**
   * Returns false because it never touches the target.
   */
  @Override
  public boolean transition(R current, TransitionTarget adapter) {
    // Do nothing.
    return false;
  }

  /**
   * Hands out EMPTY_TRANSITION whatever the data source or resource position.
   */
  public static class NoTransitionFactory<R> implements TransitionFactory<R> {

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return emptyTransition();
    }
  }
}
