/*
 * Connects either kind of WebView to an AbstractHttpAction. The constructor enables JavaScript,
 * DOM storage and universal file-URL access, registers a JsBridge, stores the action and loads a
 * shared script from assets. Intercepted requests are run by the action, the script is injected
 * into the response by reflection, and the result becomes a WebResourceResponse, or null on
 * failure. On page start and finish, for file URLs or the action's authorities, the same script is
 * evaluated in the page, and XHR results that the script posts back through JsBridge go to the
 * action. The script and the reflected method are static, so all instances share them.
 */
package com.lorderen.trackbase.isecwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cn.com.infosec.mobile.webview.AbstractHttpAction;
import cn.com.infosec.mobile.webview.WebResourceResponseWrapper;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.sdk.WebSettings;
import com.alipay.mywebview.sdk.WebView;
import com.lorderen.trackbase.app.ContextHolder;
import com.lorderen.trackbase.log.IsecLogger;
import com.mpaas.mriver.nebula.api.webview.APWebSettings;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class WebViewInterceptor {


    public static final String TAG = "BaseWebViewAction";

    /**
     * URLs that start with this prefix are interceptable whatever their authority.
     */
    public static final String FILE_URL_PREFIX = "file:///";


    public static String buildAssetUrl(String file) {
        return FILE_URL_PREFIX + "android_asset/" + file;
    }

    public static String buildFileUrl(String file) {
        return FILE_URL_PREFIX + file;
    }

    /**
     * Filled by loadAssetData and reused by every instance; it is both evaluated in pages and
     * injected into intercepted responses.
     */
    public static String assetData;

    /**
     * Only one of webView and apWebView is set, depending on which constructor ran; page events
     * use the stored view.
     */
    public WebView webView;

    public APWebView apWebView;

    /**
     * Runs requests, records page starts, answers authority checks and receives XHR results.
     */
    public AbstractHttpAction httpAction;

    public static String getAssetData() {
        return assetData;
    }

    /**
     * Looked up lazily by injectJs and then shared by all instances.
     */
    public static Method injectMethod;

    /**
     * The view is set up before initAction; the asset script is read from ContextHolder's context,
     * not from the view.
     */
    public WebViewInterceptor(AbstractHttpAction defaultAction, List<String> apiAuthorities, WebView webView, IsecNetworkEngine networkEngine) {
        this.webView = webView;
        this.setupWebView(webView, networkEngine);
        this.initAction(defaultAction, apiAuthorities, networkEngine);
    }

    public WebViewInterceptor(AbstractHttpAction defaultAction, List<String> apiAuthorities, APWebView apWebView, IsecNetworkEngine networkEngine) {
        this.apWebView = apWebView;
        this.setupApWebView(apWebView, networkEngine);
        this.initAction(defaultAction, apiAuthorities, networkEngine);
    }

    /**
     * Mixed content is blocked only for this view type; setupApWebView leaves that setting at the
     * view's default.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(WebView webView, IsecNetworkEngine networkEngine) {
        final WebSettings mSettings = webView.getSettings();
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAllowUniversalAccessFromFileURLs(true);
        mSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The name given here is the global that page scripts use to reach JsBridge.
        webView.addJavascriptInterface(new JsBridge(networkEngine), "NetworkEngine");
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void setupApWebView(APWebView webView, IsecNetworkEngine networkEngine) {
        final APWebSettings mSettings = webView.getSettings();
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAllowUniversalAccessFromFileURLs(true);
        webView.addJavascriptInterface(new JsBridge(networkEngine), "NetworkEngine");
    }

    /**
     * Runs the request through the action, injects the shared script into the returned wrapper,
     * and logs the status and elapsed milliseconds. H5 responses log at debug, other GETs at info,
     * and everything else at verbose. For example, from interceptUrl the method is null, so a
     * non-H5 response logs at verbose. Any exception, including one raised while logging, is
     * logged as an error and yields null.
     */
    public WebResourceResponseWrapper interceptRequestData(String URI, String method, Map<String, String> headers) {
        try {
            long start = System.currentTimeMillis();
            Uri url = Uri.parse(URI);
            WebResourceResponseWrapper webResponse = this.httpAction.handleRequestWrapper(method, url, headers);
            injectJs(webResponse, getAssetData());

            long end = System.currentTimeMillis();
            String msg = String.format("shouldInterceptRequest: method=%s; url=%s; request sec: overview=(%s); cost:%s", method, url, webResponse.getStatus(), end - start);
            if (webResponse.isH5()) {
                IsecLogger.debug(TAG, msg);
            } else if ("GET".equalsIgnoreCase(method)) {
                IsecLogger.info(TAG, msg);
            } else {
                IsecLogger.verbose(TAG, msg);
            }
            return webResponse;
        } catch (Exception e) {
            IsecLogger.error(TAG, String.format("shouldInterceptRequest: method=%s; url=%s; failed, : cause=(%s)", method, URI, e.getMessage()));
            return null;
        }
    }

    /**
     * An IOException from the asset read is swallowed, so construction still succeeds and
     * assetData stays empty; the next instance tries the read again because loadAssetData checks
     * for empty.
     */
    public final void initAction(AbstractHttpAction httpAction, List<String> apiAuthorities, IsecNetworkEngine ISECNetworkEngine) {
        this.httpAction = httpAction;
        try {
            loadAssetData(ContextHolder.getContext());
        } catch (IOException ignore) {
        }
    }

    /**
     * A null result means the action failed, and IsecNetworkEngine counts that as a failure for
     * the host.
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return this.createResponse(request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
    }

    /**
     * Passes null for the method and headers.
     */
    public WebResourceResponse interceptUrl(String url) {
        return this.createResponse(url, null, null);
    }

    /**
     * Dispatches on the view stored at construction, not on the argument.
     */
    public void onWebViewPageStarted(WebView webView, String url) {
        this.dispatchWebViewPageEvent(new IsecNetworkEngine.WebViewHolder(this.webView), url, true);
    }

    public void onWebViewPageFinished(WebView webView, String url) {
        this.dispatchWebViewPageEvent(new IsecNetworkEngine.WebViewHolder(this.webView), url, false);
    }

    public void onApPageStarted(final APWebView aNWebView, String url) {
        this.dispatchApPageEvent(new IsecNetworkEngine.APWebViewHolder(this.apWebView), url, true);
    }

    public void onApPageFinished(final APWebView aNWebView, String url) {
        this.dispatchApPageEvent(new IsecNetworkEngine.APWebViewHolder(this.apWebView), url, false);
    }

    /**
     * For an interceptable URL, a page start evaluates the script and tells the action the page
     * started. A page finish evaluates the script wrapped so that it runs only when
     * window.responseJS is falsy in the page. A URL that java.net.URL cannot parse, such as
     * about:blank with its unknown protocol, throws MalformedURLException, an IOException; it is
     * printed and the event is dropped.
     */
    public void dispatchApPageEvent(IsecNetworkEngine.APWebViewHolder webViewHolder, String url, final boolean isStarted) {
        try {
            URL u = new URL(url);
            if (this.isInterceptable(url, u.getAuthority())) {
                final String data = getAssetData();
                if (isStarted) {
                    IsecLogger.info(TAG, "onPageStarted: url=" + url);
                    // On API 21 and 22 the start-time evaluation is skipped; the guarded run at
                    // finish still happens.
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                        webViewHolder.webView.evaluateJavascript(data, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                IsecLogger.info(TAG, "onPageStarted：JS intercept result：" + value);
                            }
                        });
                    }
                    // The action is notified even when evaluation was skipped.
                    this.httpAction.onPageStarted(u);
                } else {
                    IsecLogger.info(TAG, "onPageFinished: url=" + url);
                    final String newScript = String.format("if(!window.responseJS){ %s }", data);
                    webViewHolder.webView.evaluateJavascript(newScript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            IsecLogger.info(TAG, "onPageFinished：JS intercept result：" + value);
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same logic as dispatchApPageEvent for the other view type, whose ValueCallback delivers the
     * result through a method named a.
     */
    public void dispatchWebViewPageEvent(IsecNetworkEngine.WebViewHolder webViewHolder, String url, final boolean isStarted) {
        try {
            URL u = new URL(url);
            if (this.isInterceptable(url, u.getAuthority())) {
                final String data = getAssetData();
                if (isStarted) {
                    IsecLogger.info(TAG, "onPageStarted: url=" + url);
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                        webViewHolder.webView.evaluateJavascript(data, new com.alipay.mywebview.sdk.ValueCallback<String>() {
                            @Override
                            public void a(String value) {
                                IsecLogger.info(TAG, "onPageStarted：JS intercept result：" + value);
                            }
                        });
                    }
                    this.httpAction.onPageStarted(u);
                } else {
                    IsecLogger.info(TAG, "onPageFinished: url=" + url);
                    final String newScript = String.format("if(!window.responseJS){ %s }", data);
                    webViewHolder.webView.evaluateJavascript(newScript, new com.alipay.mywebview.sdk.ValueCallback<String>() {
                        @Override
                        public void a(String value) {
                            IsecLogger.info(TAG, "onPageFinished：JS intercept result：" + value);
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reached from JsBridge through IsecNetworkEngine; the string is passed to the action without
     * parsing.
     */
    public void handleXhr(String ret) {
        this.httpAction.handleWebViewXHR(ret);
    }

    public void handleXhrFormPost(String ret) {
        this.httpAction.handleWebViewXHRFormPost(ret);
    }

    public boolean isInterceptable(String url, String apiAuthority) {
        return url.startsWith(FILE_URL_PREFIX) || this.httpAction.containsApiAuthority(apiAuthority);
    }


    /**
     * Calls the wrapper's non-public tryInjectHtmlWithJs by reflection. Double-checked locking on
     * the class resolves the Method once. Any failure, such as a missing method or a null wrapper,
     * is logged as a warning and the response is used without injection.
     */
    public final void injectJs(WebResourceResponseWrapper responseWrapper, String jsCode) {
        try {
            if (injectMethod == null) {
                synchronized (WebViewInterceptor.class) {
                    if (injectMethod == null) {
                        injectMethod = WebResourceResponseWrapper.class.getDeclaredMethod("tryInjectHtmlWithJs", String.class);
                        injectMethod.setAccessible(true);
                    }
                }
            }
            injectMethod.invoke(responseWrapper, jsCode);

        } catch (Exception e) {
            IsecLogger.warn("JSInjection", "Reflection injection failed", e);
        }
    }

    // Reads the Base64-encoded script from the "infosecdata" asset once
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void loadAssetData(Context context) throws IOException {
        // Skips the read whenever assetData already has text; it reads the whole asset in 1 KB
        // chunks, decodes it once and builds the string with the platform default charset.
        if (TextUtils.isEmpty(assetData)) {
            try (InputStream is = context.getAssets().open("infosecdata");
                 ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int count;
                // read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
                while ((count = is.read(buf)) > 0) {
                    bos.write(buf, 0, count);
                }
                assetData = new String(Base64.decode(bos.toByteArray(), Base64.NO_WRAP));
            }
        }
    }

    /**
     * A null wrapper from a failed request stays null; otherwise the wrapper builds the platform
     * response.
     */
    public final WebResourceResponse createResponse(final String url, final String method, final Map<String, String> headers) {
        WebResourceResponseWrapper wrapper = this.interceptRequestData(url, method, headers);
        return wrapper == null ? null : wrapper.createWebResourceResponse();
    }
}
