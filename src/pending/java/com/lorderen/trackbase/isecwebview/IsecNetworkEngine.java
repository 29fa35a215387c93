/*
 * Sends WebView resource requests through a UrlConnectionAction by way of a WebViewInterceptor,
 * and stops intercepting a host once it has too many failed responses or when the license check
 * fails. A constructor builds the action from the given authorities, socket factory and checksum
 * flag, then creates the interceptor for one of the two WebView types. Each intercept first asks
 * canUseIsec, then delegates to the interceptor, and counts a null or non-200 response against the
 * host in hostFailures. setConfig must be called before any host records a failure, because
 * config.k is read only once hostFailures has an entry for that host. Page start and finish events
 * and script XHR callbacks go to the interceptor unchanged.
 */
package com.lorderen.trackbase.isecwebview;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceResponse;

import cn.com.infosec.mobile.webview.AbstractHttpAction;
import cn.com.infosec.mobile.webview.UrlConnectionAction;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.sdk.WebResourceRequest;
import com.alipay.mywebview.sdk.WebView;
import com.lorderen.trackbase.app.ContextHolder;
import com.lorderen.trackbase.license.LicenseChecker;
import com.lorderen.trackbase.log.IsecLogger;
import com.mpaas.isec.api.ModuleConfig;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class IsecNetworkEngine {

    /**
     * Supplies k, the number of failures a host may reach and still be intercepted; it is assigned
     * only through setConfig.
     */
    public ModuleConfig config;

    /**
     * Created by the constructor through initWebViewHandler or initApWebViewHandler; every
     * intercept, page event and XHR call passes through it.
     */
    public WebViewInterceptor handler;

    // Failed intercepts per host; once over config.k the host is no longer intercepted
    public HashMap<String, Integer> hostFailures = new HashMap<>();

    /**
     * Returns false when the host has failed more than config.k times or when checkLicense returns
     * non-zero. For example, with k = 3 a host is still used after 3 failures and refused from the
     * 4th. A host with no entry never touches config, and the license is checked on every call.
     */
    public final boolean canUseIsec(Uri url) {
        String host = url.getHost();
        Integer hits = hostFailures.get(host);
        if ((hits != null && hits > config.k) || LicenseChecker.checkLicense(ContextHolder.getContext(), 16, "1") != 0) {
            IsecLogger.info("ISECNetworkEngine", "cannot use isec,downgrade or invalid license");
            return false;
        }
        return true;
    }

    /**
     * Builds the action first so it can be handed to the interceptor, whose constructor also
     * configures this WebView and registers the JavaScript bridge.
     */
    public IsecNetworkEngine(WebView webView, List<String> apiAuthorities, SSLSocketFactory sf, boolean checksum) {
        UrlConnectionAction httpAction = createAction(apiAuthorities, sf, checksum);
        initWebViewHandler(httpAction, apiAuthorities, webView);
    }

    /**
     * Same test as canUseIsec, but the host is parsed from a string URL; interceptUrl uses this
     * form.
     */
    public final boolean canUseIsecUrl(String url) {
        String host = Uri.parse(url).getHost();
        Integer hits = hostFailures.get(host);
        if ((hits != null && hits > config.k) || LicenseChecker.checkLicense(ContextHolder.getContext(), 16, "1") != 0) {
            IsecLogger.info("ISECNetworkEngine", "cannot use isec,downgrade or invalid license");
            return false;
        }
        return true;
    }

    /**
     * The list passed here becomes the action's authorities; the interceptor later asks the action
     * containsApiAuthority when a page event arrives.
     */
    public final UrlConnectionAction createAction(List<String> apiAuthorities, SSLSocketFactory sf, boolean checksum) {
        UrlConnectionAction action = new UrlConnectionAction(checksum, sf);
        action.setAuthorities(apiAuthorities);
        return action;
    }

    /**
     * Returns null when interception is refused. Otherwise it returns the interceptor's response
     * even when that response failed, after counting the failure against the host.
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        Uri url = request.getUrl();
        if (this.canUseIsec(url)) {
            // The request is wrapped as a platform WebResourceRequest because the interceptor only
            // accepts that type.
            WebResourceResponse response = this.handler.interceptRequest(this.wrapRequest(request));
            if (response == null || response.getStatusCode() != 200) {
                // The update is locked on the class, so counts from every engine instance and
                // thread are serialized; a first failure stores 1 and each later one adds one.
                synchronized (IsecNetworkEngine.class) {
                    String host = url.getHost();
                    Integer hits = this.hostFailures.get(host);
                    if (hits == null) {
                        this.hostFailures.put(host, 1);
                    } else {
                        this.hostFailures.put(host, hits + 1);
                    }
                }
            }
            return response;
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse interceptUrl(final String url, final String method, final Map<String, String> headers) {
        if (this.canUseIsecUrl(url)) {
            WebResourceResponse response = this.handler.interceptRequest(this.buildWebResourceRequest(url, method, headers));
            if (response == null || response.getStatusCode() != 200) {
                synchronized (IsecNetworkEngine.class) {
                    String host = Uri.parse(url).getHost();
                    Integer hits = this.hostFailures.get(host);
                    if (hits == null) {
                        this.hostFailures.put(host, 1);
                    } else {
                        this.hostFailures.put(host, hits + 1);
                    }
                }
            }
            return response;
        } else {
            return null;
        }
    }

    public IsecNetworkEngine(APWebView webView, List<String> apiAuthorities, SSLSocketFactory sf, boolean checksum) {
        UrlConnectionAction httpAction = createAction(apiAuthorities, sf, checksum);
        initApWebViewHandler(httpAction, apiAuthorities, webView);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final android.webkit.WebResourceRequest buildWebResourceRequest(final String url, final String method, final Map<String, String> headers) {
        return new android.webkit.WebResourceRequest() {


            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return method;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final android.webkit.WebResourceRequest wrapRequest(final WebResourceRequest request) {
        return new android.webkit.WebResourceRequest() {
            @Override
            public String getMethod() {
                return request.getMethod();
            }


            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }

            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean hasGesture() {
                return request.hasGesture();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return request.isRedirect();
            }
        };
    }

    /**
     * Reached from JsBridge with the string the page script posts; it goes on to the interceptor
     * and then to the action.
     */
    public void handleXhr(String ret) {
        this.handler.handleXhr(ret);
    }

    public void handleXhrFormPost(String ret) {
        this.handler.handleXhrFormPost(ret);
    }

    /**
     * Replaces handler; within this code only the constructors call it.
     */
    public final void initWebViewHandler(AbstractHttpAction defaultAction, List<String> apiAuthorities, WebView webView) {
        this.handler = new WebViewInterceptor(defaultAction, apiAuthorities, webView, this);
    }


    /**
     * Small wrapper that carries the view into the interceptor's page-event dispatch methods.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
    public static class APWebViewHolder {

        public APWebView webView;

        public APWebViewHolder(APWebView webView) {
            this.webView = webView;
        }

        public APWebView getWebView() {
            return webView;
        }

    }

    /**
     * Same role as APWebViewHolder, for the other WebView type.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
    public static class WebViewHolder {

        public WebView webView;

        public WebViewHolder(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }

    }

    public final void initApWebViewHandler(AbstractHttpAction defaultAction, List<String> apiAuthorities, APWebView webView) {
        this.handler = new WebViewInterceptor(defaultAction, apiAuthorities, webView, this);
    }

    /**
     * Page events are forwarded so the interceptor can evaluate its script and notify the action;
     * see WebViewInterceptor.
     */
    public void onApPageFinished(APWebView aNWebView, String url) {
        this.handler.onApPageFinished(aNWebView, url);
    }

    public void onApPageStarted(APWebView aNWebView, String url) {
        this.handler.onApPageStarted(aNWebView, url);
    }

    public void onWebViewPageFinished(WebView webView, String url) {
        this.handler.onWebViewPageFinished(webView, url);
    }


    public void onWebViewPageStarted(WebView webView, String url) {
        this.handler.onWebViewPageStarted(webView, url);

    }

    /**
     * Must be set before any host records a failure, because canUseIsec then reads config.k.
     */
    public void setConfig(ModuleConfig config) {
        this.config = config;
    }

    /**
     * Intercepts a URL with no method or headers.
     */
    public WebResourceResponse interceptUrlOnly(String url) {
        // Unlike interceptUrl, this skips canUseIsec and failure counting and goes straight to the
        // interceptor, which passes null for the method and headers.
        return this.handler.interceptUrl(url);
    }

}
