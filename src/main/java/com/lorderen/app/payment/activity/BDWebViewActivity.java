/*
 * Shows a web page whose URL arrives under the "URL" extra, which startAct sets. initView finds
 * the WebView and configures it, and initData loads the URL or finishes the screen when the URL is
 * empty. The client keeps navigation inside the WebView and hands one scheme prefix to an external
 * app when that app is installed. It cancels loads on certificate errors and explains the reason
 * in a toast, and it copies page titles into the title bar.
 */
package com.lorderen.app.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.util.Util;

/**
 * webView
 */
public class BDWebViewActivity extends BDPayBaseActivity {
    private WebView webView;

    @Override
    public int setLayout() {
        return R.layout.activity_payment_webview;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void initWebView() {
        if (webView == null) {
            return;
        }
        // Settings are applied in order, and later calls replace earlier ones. Mixed content ends
        // as MIXED_CONTENT_NEVER_ALLOW, built-in zoom ends off, and load-with-overview ends on.
        WebSettings webSetting = webView.getSettings();
        if (webSetting == null) {
            return;
        }
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSetting.setLoadWithOverviewMode(false);
        webSetting.setSaveFormData(true);
        //使用网络超过使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setSupportZoom(true);          //支持变焦
        webSetting.setBuiltInZoomControls(true); // 显示放大缩小按钮
        webSetting.setDisplayZoomControls(false);
        webView.requestFocus();
        webView.setFocusable(true);
        // This setter is static, so remote debugging of web contents is off for the whole process.
        WebView.setWebContentsDebuggingEnabled(false);
        webSetting.setUseWideViewPort(true);
        /* 从安全性角度考虑，建议程序在 WebView 所加载的网页处于可信范围内时才开启此权限 */
        webSetting.setSavePassword(true);
        /* 设置：启用地理定位 */
        webSetting.setGeolocationEnabled(true);

        webSetting.setDomStorageEnabled(true);

        // JavaScript and DOM storage are on for every page loaded here.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSetting.setSupportZoom(true);//支持缩放

        webSetting.setBuiltInZoomControls(false);//隐藏原生缩放控件
        webSetting.setDomStorageEnabled(true);

        webSetting.setSupportMultipleWindows(true);//多窗口
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        /**
         * 用于设置webview加载的页面资源,
         * 如果页面为https（安全的），而该页面引用的内部数据（图片，js，css等）如果
         * 为http协议的，那么就认为是不安全的，
         * 也就会报错。此处设置成MIXED_CONTENT_NEVER_ALLOW，不加载此类资源；
         */
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // This replaces the false set earlier, so pages are zoomed out to fit the screen width.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Every requesting origin is granted geolocation for this request only, without
            // remembering the choice.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //参数1为该网站的Url，参数2为是否允许，参数3为是否记住
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each received title replaces the title bar text. mBDTitleBar comes from the base
                // class and is checked for null.
                if (mBDTitleBar != null) mBDTitleBar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load rather than continuing past the certificate error. The
                // user is then told why in a long toast.
                handler.cancel(); // Android默认的处理方式
                String message = describeSslError(BDWebViewActivity.this, error);
                Toast.makeText(BDWebViewActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves handling to the WebView itself.
                if (url == null) {
                    return false;
                }
                // URLs with this scheme prefix go to the external app only when its package is
                // installed, and this screen then finishes with RESULT_OK. If the app is missing,
                // returning true drops the URL and the current page stays.
                if (url.startsWith("alipays")) {
                    if (Util.isAppInstalled(BDWebViewActivity.this, "com.eg.android.AlipayGphone")) {
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(mIntent);
                        setResult(RESULT_OK);
                        finish();
                    }
                    return true;
                }
                // All other URLs are loaded in this same WebView, and returning true stops the
                // default handling of the original navigation.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 从其它页面跳转过来调用该方法
     *
     * @param mActivity mActivity
     * @param url       url
     */
    public static void startAct(Activity mActivity, String url) {
        // The URL travels under key "URL", which initData reads back.
        Intent intent = new Intent();
        intent.setClass(mActivity, BDWebViewActivity.class);
        intent.putExtra("URL", url);
        mActivity.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.wb_page);
        // initWebView returns early if the layout has no wb_page view or it has no settings.
        initWebView();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or empty URL finishes the screen at once without loading anything.
        String url = getIntent().getStringExtra("URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            //没data数据不允许跳转
            finish();
        }
    }

    /**
     * Static bridge that lets the anonymous WebViewClient reach the private message builder.
     */
    public static String describeSslError(BDWebViewActivity mBDWebViewActivity, SslError error) {
        return mBDWebViewActivity.getSslErrorMessage(error);
    }

    /**
     * 处理https传入错误的证书
     *
     * @param error
     * @return
     */
    private String getSslErrorMessage(SslError error) {
        // A null error gets the generic text, the same one the default branch uses.
        if (error == null) {
            return "当前网页证书异常，已停止加载";
        }
        String message = "";
        // Only the primary error is considered. For example, a certificate that is both expired
        // and untrusted reports whichever one getPrimaryError ranks most severe.
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = "网页证书尚未生效，已停止加载";
                break;
            case SslError.SSL_EXPIRED:
                message = "网页证书已过期，已停止加载";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "网页证书与域名不匹配，已停止加载";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "网页证书不受信任，已停止加载";
                break;
            default:
                message = "当前网页证书异常，已停止加载";
                break;
        }

        return message;
    }
}
