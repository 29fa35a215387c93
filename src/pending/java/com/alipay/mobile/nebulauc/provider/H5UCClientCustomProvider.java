/*
 * Declares a factory that pairs each Nebula web view with UC-specific client objects. Each method
 * takes the web view plus one of its platform-neutral clients and returns the matching UC client
 * type.
 */
package com.alipay.mobile.nebulauc.provider;

import androidx.annotation.Keep;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.APWebViewClient;
import com.alipay.mobile.nebulauc.impl.UCWebChromeClient;
import com.alipay.mobile.nebulauc.impl.UCWebViewClient;

/**
 *
 * 自定义UCClient{@link android.webkit.WebViewClient}{@link android.webkit.WebChromeClient}
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-nebulauc", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebulauc")
@Keep
public interface H5UCClientCustomProvider {

    /**
     * Receives the APWebView with its APWebViewClient and must return a UCWebViewClient.
     */
    UCWebViewClient createWebViewClient(APWebView apWebView, APWebViewClient apWebViewClient);

    /**
     * Receives the APWebView with its APWebChromeClient and must return a UCWebChromeClient.
     */
    UCWebChromeClient createWebViewChromeClient(APWebView apWebView, APWebChromeClient apWebChromeClient);

}
