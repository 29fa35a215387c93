/*
 * Fades from the target's current drawable to the new one over duration milliseconds using a
 * TransitionDrawable. It then puts that TransitionDrawable on the target and returns true, since
 * it has set the drawable itself.
 */
package com.lorderen.trackbase.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {
  public final int duration;
  public final boolean crossFade;

  public CrossFadeTransition(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public boolean transition(Drawable current, TransitionTarget adapter) {
    Drawable previous = adapter.getCurrentDrawable();
    // With no current drawable, a transparent layer takes its place, so the new image fades in
    // from nothing.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }

    TransitionDrawable result = new TransitionDrawable(new Drawable[] { previous, current });
    // When crossFade is false, TransitionDrawable keeps the old layer fully drawn while the new
    // one fades in over it, rather than fading the old one out.
    result.setCrossFadeEnabled(crossFade);
    result.startTransition(duration);
    adapter.setDrawable(result);

    return true;
  }
}
