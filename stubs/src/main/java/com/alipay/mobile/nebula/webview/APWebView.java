package com.alipay.mobile.nebula.webview;

import android.view.View;

/**
 * Stand-in for the mPaaS Nebula APWebView (not served): the web view of an H5 page.
 */
public interface APWebView {
    APWebSettings getSettings();

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void goBack();

    String getUrl();

    String getTitle();

    void setWebContentsDebuggingEnabled(boolean enabled);

    View getView();
}
