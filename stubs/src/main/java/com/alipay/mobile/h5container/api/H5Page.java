package com.alipay.mobile.h5container.api;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.webview.APWebView;

/**
 * Stand-in for the mPaaS Nebula H5Page (not served): an H5 page made by H5Service.createPage.
 * sendEvent delivers an action to the page's plugins as a call from the page's JavaScript would;
 * the result goes to the handler, or is dropped when there is none.
 */
public interface H5Page extends H5CoreNode {
    String getTitle();

    View getContentView();

    APWebView getWebView();

    boolean sendEvent(String action, JSONObject param, H5BridgeContext resultHandler);

    boolean exitPage();
}
