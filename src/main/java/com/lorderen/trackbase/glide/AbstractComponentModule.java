package com.lorderen.trackbase.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/**
 * Component module with an empty default implementation.
 */
public abstract class AbstractComponentModule implements ComponentModule {

  /**
   * Does nothing, so a subclass that only applies options need not register components.
   */
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
    // Default empty impl.
  }
}
