/*
 * Registers the app's Glide module through the @GlideModule annotation, reusing the base module
 * and answering false to isEnabled.
 */
package com.lorderen.app.xzjk.config.glide;

import com.lorderen.trackbase.glide.BaseGlideModule;
import com.bumptech.glide.annotation.GlideModule;

/**
 *    desc   : Glide 配置
 */
@GlideModule
public final class MyAppGlideModule extends BaseGlideModule {

    @Override
    public boolean isEnabled() {
        return false;
    }
}
