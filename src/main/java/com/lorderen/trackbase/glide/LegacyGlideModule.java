package com.lorderen.trackbase.glide;

/**
 * Module that both registers components and applies options.
 */
@Deprecated
public interface LegacyGlideModule extends ComponentModule, GlideOptionsModule {}
