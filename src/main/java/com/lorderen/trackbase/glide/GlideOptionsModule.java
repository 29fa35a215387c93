package com.lorderen.trackbase.glide;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Module that applies options to the given builder.
 */
@Deprecated
public interface GlideOptionsModule {
  /**
   * Implementations set options on the given builder; both arguments are non-null.
   */
  void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder);
}
