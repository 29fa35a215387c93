package com.lorderen.trackbase.glide;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Convenience base class with empty defaults for both applying options and registering components.
 */
public abstract class BaseGlideModule
    extends AbstractComponentModule implements GlideOptionsModule {

  /**
   * Empty by default, so a subclass overrides only the hook it needs.
   */
  @Override
  public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
    // Default empty impl.
  }

  /**
   * Always true here unless a subclass overrides it.
   */
  public boolean isEnabled() {
    return true;
  }
}
