/*
 * Picks the Transition for a loaded resource based on where it came from and whether it is the
 * first resource.
 */
package com.lorderen.trackbase.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {

   Transition<R> build(DataSource dataSource,
      boolean isFirstResource);
}
