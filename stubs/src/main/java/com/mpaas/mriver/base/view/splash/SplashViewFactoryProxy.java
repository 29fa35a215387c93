package com.mpaas.mriver.base.view.splash;

import android.content.Context;

/**
 * Stand-in for the mPaaS SplashViewFactoryProxy (not served): makes the loading view of each mini
 * program; the host sets its own with Mriver.setProxy.
 */
public interface SplashViewFactoryProxy {
    ISplashView createView(Context context);
}
