package com.mpaas.mriver.base.view.title;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mPaaS TitleViewFactoryProxy (not served): makes the title bar of each mini
 * program; the host sets its own with Mriver.setProxy.
 */
public interface TitleViewFactoryProxy {
    ITitleView createTitle(Context context, App app);
}
