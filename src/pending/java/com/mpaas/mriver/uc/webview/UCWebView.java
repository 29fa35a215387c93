/*
 * Adapts a UC-core WebView to the container's APWebView and APWebViewPerformance interfaces. Most
 * methods forward straight to the wrapped view, and UC return objects (back-forward lists,
 * hit-test results, message ports) are wrapped in adapter types. The constructor builds an inner
 * WebView subclass that reports scroll deltas, hands top-edge pull-downs to the listener and
 * relays detach. initUCWebView then checks the core and configures settings before the afterInit
 * hook. Listener, scroll callback and scroll/back flags are plain fields that the inner view reads
 * on each event, so they take effect whenever they are set. The number keyboard exists only after
 * setWebViewClient; before that, hideKeyboard, setKeyboardType and destroy skip it.
 */
package com.mpaas.mriver.uc.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.mpaas.mriver.nebula.api.webview.APDownloadListener;
import com.mpaas.mriver.nebula.api.webview.APHitTestResult;
import com.mpaas.mriver.nebula.api.webview.APWebBackForwardList;
import com.mpaas.mriver.nebula.api.webview.APWebChromeClient;
import com.mpaas.mriver.nebula.api.webview.APWebMessage;
import com.mpaas.mriver.nebula.api.webview.APWebMessagePort;
import com.mpaas.mriver.nebula.api.webview.APWebSettings;
import com.mpaas.mriver.nebula.api.webview.APWebView;
import com.mpaas.mriver.nebula.api.webview.APWebViewClient;
import com.mpaas.mriver.nebula.api.webview.APWebViewListener;
import com.mpaas.mriver.nebula.api.webview.APWebViewPerformance;
import com.mpaas.mriver.nebula.api.webview.H5ScrollChangedCallback;
import com.mpaas.mriver.nebula.api.webview.IH5EmbedViewJSCallback;
import com.mpaas.mriver.nebula.api.webview.WebViewType;
import com.uc.webview.export.Build;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebMessage;
import com.uc.webview.export.WebMessagePort;
import com.uc.webview.export.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class UCWebView implements APWebView, APWebViewPerformance {

    public static final String TAG = "AriverEngine:UCWebView";
    /**
     * Wrapped UC view, created in the constructor and returned by getView; the forwarding methods
     * use it without a null check.
     */
    public WebView webView;

    /**
     * Read by WebViewEx on over-scroll and detach; while null, both paths fall back to default
     * behaviour.
     */
    public APWebViewListener apWebViewListener;

    /**
     * Built in initUCWebView around webView and handed out by getSettings.
     */
    public APWebSettings webSettings;

    /**
     * Set by disableScroll and never cleared in this class; while true, coreOverScrollBy skips all
     * over-scroll handling.
     */
    public boolean mDisableScroll = false;

    /**
     * Receives the change since the last scroll event, not the absolute position.
     */
    public H5ScrollChangedCallback mH5ScrollChangedCallback;

    /**
     * When true, canGoBack reports false whatever the history holds, while goBack still forwards
     * to the view.
     */
    private boolean mDisableCanGoBack = false;

    /**
     * May be null; initUCWebView reads it for the app id and tiny-app flag, and setWebViewClient
     * passes it to the client wrapper.
     */
    public Page mPage = null;

    /**
     * Created in setWebViewClient, so it stays null until a client is set.
     */
    public UCNumberInputKeyboard mUCNumberInputKeyboard;

    /**
     * Only stored by setScale and returned by getScale; it starts at 0 and is never read back from
     * the view.
     */
    public float mScale = 0;
    /**
     * Returned by isFirstCreateWebview; no method in this class assigns it.
     */
    public boolean mFirstWebView = false;
    /**
     * Kept so destroy can clear its pre-cache.
     */
    public UCWebViewClientWrapper mUcWebViewClient;

    /**
     * 记录上一次的嵌入view的相关参数
     */
    public String sLastEmbedViewConfigStr;
    /**
     * Static, so one flag serves every instance in the process; the first initUCWebView sets it,
     * and initExtra then runs for that instance only.
     */
    public static boolean sUcInitStuffDone = false;

    /**
     * Double-brace initialization creates an anonymous HashSet subclass per instance, filled with
     * three fixed names.
     */
    public final Set<String> mBlackList = new HashSet<String>() {
        {
            add("web-view");
            add("newembedbase");
            add("input");
        }
    };

    /**
     * The reference is final but the set starts empty and can be filled later.
     */
    public final Set<String> mMiniWebViewHosts = new HashSet<>();

    /**
     * mPage is assigned before initUCWebView because init reads it; init may throw
     * IllegalStateException, which aborts construction.
     */
    public UCWebView(Context context, @Nullable Page page) {
        mPage = page;
        webView = new WebViewEx(context);
        initUCWebView();
    }

    /**
     * Non-static inner class, so its core callbacks read the outer listener, flags and callback
     * directly.
     */
    public final class WebViewEx extends WebView {
        private WebViewEx(Context context) {
            super(context);
        }

        @Override
        public final void coreOnScrollChanged(int l, int t, int oldL, int oldT) {

            // Deltas are current minus old; for example t=150, oldT=100 gives onScroll(0, 50).
            if (null != mH5ScrollChangedCallback) {
                mH5ScrollChangedCallback.onScroll(l - oldL, t - oldT);
            }

            // The callback fires before the default handling runs.
            super.coreOnScrollChanged(l, t, oldL, oldT);
        }

        @Override
        public final boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // With scrolling disabled, the default over-scroll handling is skipped entirely.
            if (mDisableScroll) {
                return false;
            }

            // pulling down while already at the top is handed to the listener
            if (deltaY < 0) {
                // Only a pull at scrollY 0 reaches the listener, and its answer is returned as is;
                // for example deltaY -20 at scrollY 5 still goes to super.
                if (scrollY == 0 && apWebViewListener != null) {
                    return apWebViewListener.overScrollBy(deltaX, deltaY, scrollX, scrollY);
                }
            }
            return super.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public final void onDetachedFromWindow() {
            // super runs first; any exception from the listener is logged at debug level and
            // swallowed, so detach always completes.
            super.onDetachedFromWindow();
            try {
                if (apWebViewListener != null) {
                    apWebViewListener.onDetachedFromWindow();
                }
            } catch (Exception e) {
                RVLogger.d(TAG, "apWebViewListener.onDetachedFromWindow error" + e.getMessage());
            }
        }
    }

    /**
     * Order: settings wrapper, core checks that may throw, text zoom, priority bid, debugging,
     * once-per-process initExtra, then the afterInit hook.
     */
    private void initUCWebView() {
        webSettings = new UCWebSettings(webView);
        // core type 2 means the system webview is used instead of the UC core
        if (WebView.getCoreType() == 2) {
            RVLogger.e(TAG, "abort uc android webview.");
            throw new IllegalStateException("abort uc android webview.");
        }

        // setWebViewClient and getCurrentPageSnapshot call getUCExtension without a check, so
        // construction stops here if it is missing.
        if (webView.getUCExtension() == null) {
            throw new IllegalStateException("abort uc no extension.");
        }

        // 默认设置为100%
        webView.getSettings().setTextZoom(100);
        // Defaults are an empty app id and 2. The flag becomes 1 only when the page has an app
        // that reports isTinyApp. With no page, the bid is "alipay_2_".
        String appId = "";
        int isNotTinyApp = 2;
        if (mPage != null) {
            App app = mPage.getApp();
            if (app != null) {
                appId = app.getAppId();
            }
            if (app != null && app.isTinyApp()) {
                isNotTinyApp = 1;
            }
        }
        String highPriWpkBid = "alipay" + "_" + isNotTinyApp + "_" + appId;
        webView.getSettings().setHighPriWpkBid(highPriWpkBid);
        // In debug builds debugging is switched off and then on, leaving it enabled; the call is
        // static, so it applies process-wide.
        if (RVKernelUtils.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(false);
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Guarded by the static flag, so later instances skip initExtra.
        if (!sUcInitStuffDone) {
            sUcInitStuffDone = true;
            initExtra();
        }

        afterInit();
    }

    /**
     * Returns false while no keyboard exists, that is, before setWebViewClient.
     */
    public boolean hideKeyboard() {
        if (mUCNumberInputKeyboard != null) {
            return mUCNumberInputKeyboard.hideAllkeyboard();
        }
        return false;
    }

    /**
     * Subclass hook, called at the end of every construction after settings are applied.
     */
    public void afterInit() {

    }

    /**
     * Subclass hook, called only by the first instance constructed in the process.
     */
    public void initExtra() {

    }

    @Override
    public void freeMemory() {

    }

    @Override
    public String getVersion() {
        // Joins the UC version name and core build time with an underscore.
        return com.uc.webview.export.Build.Version.NAME + "_" + Build.CORE_TIME;
    }

    @Override
    public WebViewType getType() {
        return WebViewType.THIRD_PARTY;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void setAPWebViewListener(APWebViewListener listener) {
        apWebViewListener = listener;
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        webView.loadUrl(url, map);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    @Override
    public void removeJavascriptInterface(String key) {
        webView.removeJavascriptInterface(key);
    }

    @Override
    public void addJavascriptInterface(Object object, String key) {
        webView.addJavascriptInterface(object, key);
    }

    @Override
    public void disableScroll() {
        mDisableScroll = true;
    }

    @Override
    public void disableCanGoBack() {
        mDisableCanGoBack = true;
    }

    /**
     * The keyboard and the client's pre-cache are released before the view itself; each step is
     * skipped if setWebViewClient never ran.
     */
    @Override
    public void destroy() {

        if (mUCNumberInputKeyboard != null) {
            mUCNumberInputKeyboard.destroy();
        }

        if (mUcWebViewClient != null) {
            mUcWebViewClient.clearPreCache();
        }

        webView.destroy();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        // Calling onResume on a destroyed view is skipped.
        if (webView.isDestroied()) {
            return;
        }
        webView.onResume();
    }

    /**
     * Always false, whether or not onPause was called.
     */
    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * Always 0 and not forwarded, unlike getContentHeight, which asks the view.
     */
    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public void getStartupPerformanceStatistics(ValueCallback<String> callback) {

    }

    /**
     * Fixed answers, not read from the view.
     */
    @Override
    public boolean overlayHorizontalScrollbar() {
        return true;
    }

    @Override
    public boolean overlayVerticalScrollbar() {
        return false;
    }

    @Override
    public void savePassword(String host, String username, String password) {

    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        webView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return webView.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public void setInitialScale(int scale) {
        webView.setInitialScale(scale);
    }

    @Override
    public void invokeZoomPicker() {
        webView.invokeZoomPicker();
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enable) {
        webView.setHorizontalScrollBarEnabled(enable);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enable) {
        webView.setVerticalScrollBarEnabled(enable);
    }

    /**
     * No-op, unlike the vertical variant, which forwards.
     */
    @Override
    public void setHorizontalScrollbarOverlay(boolean enable) {

    }

    @Override
    public void setVerticalScrollbarOverlay(boolean enable) {
        webView.setVerticalScrollbarOverlay(enable);
    }

    @Override
    public boolean zoomIn() {
        return webView.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return webView.zoomOut();
    }

    @Override
    public void execJavaScript4EmbedView(String script, IH5EmbedViewJSCallback callback) {

    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        webView.setNetworkAvailable(networkUp);
    }

    /**
     * A null list from the UC view maps to null; otherwise it is wrapped.
     */
    @Override
    public APWebBackForwardList saveState(Bundle bundle) {
        WebBackForwardList list = webView.saveState(bundle);
        if (list != null) {
            return new UCWebBackForwardList(list);
        }
        return null;
    }

    @Override
    public APWebBackForwardList restoreState(Bundle bundle) {
        WebBackForwardList list = webView.restoreState(bundle);
        if (list != null) {
            return new UCWebBackForwardList(list);
        }
        return null;
    }

    @Override
    public APWebBackForwardList copyBackForwardList() {
        WebBackForwardList list = webView.copyBackForwardList();
        if (list != null) {
            return new UCWebBackForwardList(list);
        }
        return null;
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public boolean canGoBack() {
        // The disable flag takes priority over real history.
        if (mDisableCanGoBack) {
            return false;
        }
        return webView.canGoBack();
    }

    @Override
    public void goBackOrForward(int i) {
        webView.goBackOrForward(i);
    }

    @Override
    public boolean canGoBackOrForward(int i) {
        return webView.canGoBackOrForward(i);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    @Override
    public float getScale() {
        // Returns the value last given to setScale, not the view's zoom.
        return mScale;
    }

    @Override
    public void setScale(float scale) {
        mScale = scale;
    }

    @Override
    public APHitTestResult getHitTestResult() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return null;
        }
        return new ProxyHitTestResult(result);
    }

    @Override
    public int getScrollY() {
        // Reads the scroll position of the UC core view rather than the outer view; returns 0 when
        // either is missing.
        if (webView != null && webView.getCoreView() != null) {
            return webView.getCoreView().getScrollY();
        }
        return 0;
    }

    @Override
    public void setDownloadListener(APDownloadListener listener) {
        // A null listener clears the view's listener instead of wrapping null.
        if (listener == null) {
            webView.setDownloadListener(null);
            return;
        }
        webView.setDownloadListener(new UCDownloadListenerWrapper(listener));
    }

    @Override
    public void setWebViewClient(APWebViewClient client) {
        // A null client is ignored and the previous client stays in place.
        if (client == null) {
            return;
        }

        // Order: wrap and install the client, run the subclass hook, create the keyboard, register
        // it as the soft-keyboard listener, then tag the view.
        mUcWebViewClient = new UCWebViewClientWrapper(mPage, this, client);
        this.webView.setWebViewClient(mUcWebViewClient);

        setUCClient(client);

        // Each call replaces the keyboard field with a new instance.
        mUCNumberInputKeyboard = new UCNumberInputKeyboard(this);

        webView.getUCExtension().setSoftKeyboardListener(mUCNumberInputKeyboard);

        // Tagging the view with this adapter lets code holding only the View get back to it.
        webView.setTag(this);
    }

    /**
     * Subclass hook that receives the unwrapped client after the wrapper is installed.
     */
    public void setUCClient(APWebViewClient webViewClient) {

    }

    @Override
    public void setWebChromeClient(APWebChromeClient chromeClient) {
        if (chromeClient == null) {
            webView.setWebChromeClient(null);
        } else {
            // The chrome client is wrapped together with this adapter; null clears the view's
            // client.
            webView.setWebChromeClient(new UCWebChromeClientWrapper(this, chromeClient));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return webView.dispatchKeyEvent(event);
    }

    @Override
    public void clearCache(boolean isClear) {
        webView.clearCache(isClear);
    }

    @Override
    public void clearFormData() {
        webView.clearFormData();
    }

    public void sendBlurToFocusElement() {
        try {
            if (webView != null) {
                // Blurs the focused element through a javascript: URL; any failure is logged and
                // swallowed.
                webView.loadUrl("javascript:document.activeElement && document.activeElement.blur()");
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "sendBlurToFocusElement", t);
        }
    }

    @Override
    public void clearSslPreferences() {
        try {
            webView.clearSslPreferences();
        } catch (Throwable t) {
            RVLogger.e(TAG, "clearSslPreferences exception ", t);
        }
    }

    @Override
    public boolean pageUp(boolean top) {
        return webView.pageUp(top);
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return webView.pageDown(bottom);
    }

    @Override
    public boolean getCurrentPageSnapshot(final Rect dstRect, final Rect docPartRect, final Bitmap bitmap,
                                          boolean drawVisible, final int level) {
        // Relies on the UC extension checked during construction.
        return webView.getUCExtension().getCurrentPageSnapshot(dstRect, docPartRect, bitmap, drawVisible, level);
    }

    public void setKeyboardType(String keyboardType, App app) {

        if (mUCNumberInputKeyboard != null) {
            // Ignored until setWebViewClient has created the keyboard.
            mUCNumberInputKeyboard.setKeyboardType(keyboardType, app);
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    @Override
    public void flingScroll(int vx, int vy) {
        webView.flingScroll(vx, vy);
    }

    @Override
    public SslCertificate getCertificate() {
        return webView.getCertificate();
    }

    @Override
    public int getContentHeight() {
        return webView.getContentHeight();
    }

    @Override
    public Bitmap getFavicon() {
        return webView.getFavicon();
    }

    @Override
    public int getProgress() {
        return webView.getProgress();
    }

    @Override
    public boolean isFirstCreateWebview() {
        return mFirstWebView;
    }

    @Override
    public Picture capturePicture() {
        return webView.capturePicture();
    }

    @Override
    public APWebMessagePort[] createWebMessageChannel() {
        // Returns null if the UC view returns null or throws; any exception is swallowed.
        APWebMessagePort[] ports = null;
        try {
            WebMessagePort[] webMessagePorts = webView.createWebMessageChannel();
            if (webMessagePorts != null) {
                // Assumes the UC channel holds exactly two ports and wraps the first two.
                ports = new APWebMessagePort[2];
                ports[0] = new UCWebMessagePort(webMessagePorts[0]);
                ports[1] = new UCWebMessagePort(webMessagePorts[1]);
            }
        } catch (Throwable t) {
        }
        return ports;
    }

    @Override
    public void postWebMessage(APWebMessage message, Uri uri) {
        try {
            // Each port must be a UCWebMessagePort, such as those from createWebMessageChannel;
            // any other type throws ClassCastException, which is swallowed, and the message is not
            // posted.
            APWebMessagePort[] webMessagePorts = message.getPorts();
            WebMessagePort[] ports = null;
            if (webMessagePorts != null) {
                ports = new WebMessagePort[webMessagePorts.length];
                for (int i = 0; i < webMessagePorts.length; i++) {
                    ports[i] = ((UCWebMessagePort) webMessagePorts[i]).getWebMessagePort();
                }
            }
            WebMessage webMessage = new WebMessage(message.getData(), ports);
            webView.postWebMessage(webMessage, uri);
        } catch (Throwable t) {

        }
    }

    @Override
    public void setOnScrollChangedCallback(H5ScrollChangedCallback cb) {
        this.mH5ScrollChangedCallback = cb;
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        // Static call, so it applies to every UC WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public APWebSettings getSettings() {
        return webSettings;
    }

    /**
     * Wraps the UC hit-test result and forwards extra and type to it unchanged.
     */
    public class ProxyHitTestResult implements APHitTestResult {
        public WebView.HitTestResult mUCHitTestResult;

        public ProxyHitTestResult(WebView.HitTestResult result) {
            mUCHitTestResult = result;
        }

        @Override
        public String getExtra() {
            return mUCHitTestResult.getExtra();
        }

        @Override
        public int getType() {
            return mUCHitTestResult.getType();
        }
    }

}
