package com.lorderen.trackbase.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A class for controlling how a resource is animated in to the given view.
 *
 * @param <R> The type of the resource that may (or may not) be animated.
 */
public interface Transition<R> {

   boolean transition(R data, TransitionTarget adapter);



  interface TransitionTarget {

    @Nullable
    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);

    View getView();
  }
}
