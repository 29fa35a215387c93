/*
 * Gives page JavaScript two entry points that pass a result string to an IsecNetworkEngine, which
 * hands it to the interceptor and then to the HTTP action.
 */
package com.lorderen.trackbase.isecwebview;

import android.webkit.JavascriptInterface;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * WebView JavaScript Bridge
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class JsBridge {
    public final IsecNetworkEngine handler;

    public JsBridge(IsecNetworkEngine networkEngine) {
        this.handler = networkEngine;
    }

    @JavascriptInterface
    public void infosec_httpPost(String ret) {
        this.handler.handleXhr(ret);
    }

    @JavascriptInterface
    public void infosec_httpFormPost(String ret) {
        this.handler.handleXhrFormPost(ret);
    }
}
