package com.lorderen.trackbase.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/**
 * Module that registers components on the given {@link Registry}.
 */
@Deprecated
public interface ComponentModule {
  /**
   * Implementations add components to the registry; all three arguments are non-null.
   */
  void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry);
}
