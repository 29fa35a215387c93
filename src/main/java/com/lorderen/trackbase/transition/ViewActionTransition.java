package com.lorderen.trackbase.transition;

import android.view.View;

public class ViewActionTransition<R> implements Transition<R> {
  /** Defines an action to perform to a View. */
  public interface ViewAction {

    void perform(View target);
  }

  public final ViewAction action;

  public ViewActionTransition(ViewAction action) {
    this.action = action;
  }

  @Override
  public boolean transition(R current, TransitionTarget adapter) {
    // This don't change the adapter at all
    if (adapter.getView() != null) {
      action.perform(adapter.getView());
    }
    return false;
  }
}
