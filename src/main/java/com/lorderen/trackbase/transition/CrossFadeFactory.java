/*
 * Builds cross-fade transitions for drawables loaded through Glide. Builder supplies a duration,
 * 300 ms by default, and the cross-fade flag, which starts false. build skips animation for
 * memory-cache hits and otherwise returns one CrossFadeTransition, made on first use and then
 * reused.
 */
package com.lorderen.trackbase.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public final boolean crossFade;

  public CrossFadeTransition crossFadeTransition;

  public CrossFadeFactory(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // isFirstResource is ignored here, unlike in AnimationTransitionFactory, so later resources
    // from disk or network also fade.
    if (dataSource == DataSource.MEMORY_CACHE) {
      // No animation for resources loaded from the memory cache.
      return NoTransition.emptyTransition();
    }

    return getTransition();
  }

  /**
   * The cached transition is built from duration and crossFade, which are final, so reusing it
   * never applies a stale setting.
   */
  public final Transition<Drawable> getTransition() {
    if (crossFadeTransition == null) {
      crossFadeTransition = new CrossFadeTransition(duration, crossFade);
    }
    return crossFadeTransition;
  }

  public static class Builder {
    public static final int DEFAULT_DURATION = 300;

    public final int duration;

    public boolean crossFade;

    public Builder() {
      this(DEFAULT_DURATION);
    }

    public Builder(int durationMillis) {
      this.duration = durationMillis;
    }

    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFade);
    }

    public Builder setCrossFade(boolean crossFade) {
      this.crossFade = crossFade;
      return this;
    }
  }
}
