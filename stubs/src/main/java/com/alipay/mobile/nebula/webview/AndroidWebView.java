/*
 * Forwards each APWebView call to the wrapped WebView; getSettings returns a new adapter on every
 * call, and debugging goes through WebView's static setter, so it covers every web view in the
 * app.
 */
package com.alipay.mobile.nebula.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Part of the mPaaS Nebula stand-in (not served): an APWebView over Android's own WebView, as the
 * H5 pages of the stand-in H5Service use it.
 */
public class AndroidWebView implements APWebView {
    private final WebView webView;

    public AndroidWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public APWebSettings getSettings() {
        final WebSettings settings = webView.getSettings();
        return new APWebSettings() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void setJavaScriptEnabled(boolean enabled) {
                settings.setJavaScriptEnabled(enabled);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void setSavePassword(boolean save) {
                settings.setSavePassword(save);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void setSaveFormData(boolean save) {
                settings.setSaveFormData(save);
            }

            @Override
            public boolean getAllowFileAccess() {
                return settings.getAllowFileAccess();
            }

            @Override
            public void setAllowFileAccess(boolean allow) {
                settings.setAllowFileAccess(allow);
            }

            @Override
            public boolean getDomStorageEnabled() {
                return settings.getDomStorageEnabled();
            }

            @Override
            public void setDomStorageEnabled(boolean enabled) {
                settings.setDomStorageEnabled(enabled);
            }
        };
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public View getView() {
        return webView;
    }
}
