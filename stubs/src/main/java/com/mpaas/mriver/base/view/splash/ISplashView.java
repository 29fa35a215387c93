package com.mpaas.mriver.base.view.splash;

import android.view.View;

import com.alibaba.ariver.app.api.EntryInfo;

/**
 * Stand-in for the mPaaS ISplashView (not served): the view shown while a mini program loads.
 */
public interface ISplashView {
    View getView();

    void onStart();

    void updateLoadingInfo(EntryInfo entryInfo);

    void onExit();

    void onStop();

    void onFail();
}
