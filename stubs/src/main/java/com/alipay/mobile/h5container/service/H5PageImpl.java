/*
 * Builds a WebView with JavaScript on and a Java bridge object, then routes web view and chrome
 * callbacks through sendEvent, which wraps each as an H5Event for this page's own H5PluginManager.
 * After each page finishes, the injected script defines AlipayJSBridge once per window; its calls
 * reach Bridge.call on the UI thread, and a result is JSON-encoded twice so it lands as a string
 * literal that _back parses for the saved callback. After exitPage, every event returns false.
 */
package com.alipay.mobile.h5container.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.AndroidWebView;

/**
 * Part of the mPaaS Nebula stand-in (not served): an H5 page over Android's WebView. It loads the
 * bundle's "url" and turns the web view's callbacks into the page events H5 plugins filter for:
 * h5PageShouldLoadUrl {url} (a plugin that takes it keeps the web view from loading), h5PageStarted
 * and h5PageFinished {url}, h5PageProgress {progress}, h5PageReceivedTitle {title}. The page's
 * JavaScript calls plugins with AlipayJSBridge.call(action, params, callback); the result comes
 * back to the callback.
 */
public class H5PageImpl implements H5Page {

    private static final String BRIDGE_NAME = "__h5StandInBridge";
    private static final String BRIDGE_JS = "(function(){if(window.AlipayJSBridge)return;var cbs={},n=0;"
            + "window.AlipayJSBridge={call:function(a,p,cb){if(typeof p==='function'){cb=p;p={};}var id='';"
            + "if(cb){id='cb'+(++n);cbs[id]=cb;}" + BRIDGE_NAME + ".call(a,JSON.stringify(p||{}),id);},"
            + "_back:function(id,r){var cb=cbs[id];if(cb){delete cbs[id];cb(JSON.parse(r));}}};})();";

    private final Activity activity;
    private final WebView webView;
    private final AndroidWebView apWebView;
    private final H5PluginManager pluginManager = new H5PluginManager(this);
    private boolean exited;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public H5PageImpl(Activity activity, H5Bundle bundle) {
        this.activity = activity;
        this.webView = new WebView(activity);
        this.apWebView = new AndroidWebView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return sendEvent("h5PageShouldLoadUrl", param("url", request.getUrl().toString()), null);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                sendEvent("h5PageStarted", param("url", url), null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(BRIDGE_JS, null);
                sendEvent("h5PageFinished", param("url", url), null);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                sendEvent("h5PageProgress", param("progress", newProgress), null);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                sendEvent("h5PageReceivedTitle", param("title", title), null);
            }
        });
        String url = bundle == null ? null : bundle.getParams().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private static JSONObject param(String key, Object value) {
        JSONObject param = new JSONObject();
        param.put(key, value);
        return param;
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public View getContentView() {
        return webView;
    }

    @Override
    public APWebView getWebView() {
        return apWebView;
    }

    @Override
    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public boolean sendEvent(String action, JSONObject param, H5BridgeContext resultHandler) {
        if (exited) {
            return false;
        }
        H5BridgeContext context = resultHandler != null ? resultHandler : result -> false;
        return pluginManager.dispatch(new H5Event(action, param, this), context);
    }

    @Override
    public boolean exitPage() {
        if (exited) {
            return false;
        }
        exited = true;
        webView.removeJavascriptInterface(BRIDGE_NAME);
        webView.destroy();
        return true;
    }

    /** Receives AlipayJSBridge.call from the page's JavaScript. */
    private class Bridge {
        @JavascriptInterface
        public void call(final String action, final String paramJson, final String callbackId) {
            activity.runOnUiThread(() -> {
                JSONObject param = paramJson == null ? new JSONObject() : JSON.parseObject(paramJson);
                sendEvent(action, param, result -> {
                    if (callbackId == null || callbackId.isEmpty() || exited) {
                        return false;
                    }
                    String json = JSON.toJSONString(JSON.toJSONString(result));
                    webView.evaluateJavascript("AlipayJSBridge._back('" + callbackId + "'," + json + ")", null);
                    return true;
                });
            });
        }
    }
}
