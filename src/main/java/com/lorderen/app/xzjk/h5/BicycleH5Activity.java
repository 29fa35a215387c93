/*
 * Shows a web page in a JS bridge WebView, loading the URL passed as the "url" intent extra. The
 * page calls native handlers registered by name (yb_*) to set the right-hand button text, have
 * data signed by the server, open or replace pages, reload and finish. Native code calls the
 * page's gotoWallet and payResult handlers. PayWebViewClient lets the payment SDK catch pay URLs
 * during navigation and forwards the pay result to the page. The reload flag, set by
 * yb_isNeedReload and by the back button, decides in onRestart whether the page reloads when the
 * activity comes back to the foreground.
 */
package com.lorderen.app.xzjk.h5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.BeanA;
import com.lorderen.app.xzjk.model.response.ApiResponse;
import com.lorderen.trackbase.helper.AppManager2;
import com.lorderen.trackbase.http.RxHttp;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.lorderen.trackbase.util.StatusBarUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BicycleH5Activity extends AppCompatActivity {
    public BridgeWebView webView;
    /**
     * Set from the intent in onCreate, but the initial load in onCreate reads the extra again
     * instead of this field.
     */
    private String url = "";
    public TextView textview;
    public TextView textviewCenter;

    public ImageView back;

    /**
     * Shared between the back button, yb_isNeedReload and onRestart; it starts false, so no reload
     * happens until one of them sets it.
     */
    private boolean reload;

    /**
     * Every entry point, including yb_openUrl and yb_popToViewController, passes the page address
     * through the same "url" extra.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BicycleH5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 广播
     */
    private WalletReceiver startHandlerBroadcase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        StatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_h5_bicycle);
        // Registering with AppManager2 is what lets yb_popToViewController find and finish every
        // open instance of this class.
        AppManager2.getInstance().addActivity(this);
        webView = findViewById(R.id.webView);
        textview = findViewById(R.id.textview);
        textviewCenter = findViewById(R.id.textviewCenter);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back in history also arms reload, so a later onRestart refreshes the page,
                // and clears the right-hand text because it belonged to the page being left.
                if (webView.canGoBack()) {
                    setReload(BicycleH5Activity.this, true);
                    webView.goBack();
                    textview.setText("");
                } else {
                    finish();
                }
            }
        });
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the right-hand button clears it and asks the page's gotoWallet handler
                // to act, passing no data.
                textview.setText("");
                webView.callHandler("gotoWallet", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        new StringBuilder().append("我调 js= ").append(data);
                    }
                });
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titel) {
                super.onReceivedTitle(view, titel);

                // The page's title becomes the centred toolbar text each time a page reports it.
                textviewCenter.setText(titel);
            }

            public void openLegacyFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooserWithAcceptType(ValueCallback<Uri> uploadMsg, String acceptType) {
                openLegacyFileChooser(uploadMsg);
            }

            public void openFileChooserWithCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openLegacyFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                return true;
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size 8 above the WebView's current minimum; with a current
        // minimum of 8 the new minimum is 16.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        webView.registerHandler("yb_addRightBarButtonItems", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("addRightBarButtonItems收到数据= ").append(data);
                // Data is a JSON array of BeanA and only element 0 sets the button text; for
                // [{"title":"A"},{"title":"B"}] the button shows "A". An empty array leaves the
                // text unchanged.
                if (!TextUtils.isEmpty(data)) {
                    new StringBuilder().append("js给我数据为= ").append(data);
                    List<BeanA> list = new Gson().fromJson(data, new TypeToken<List<BeanA>>() {
                    }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            textview.setText(list.get(i).getTitle());

                        }
                    }
                }

            }
        });
        webView.registerHandler("yb_signData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {

                    // Posts the page's data to the server as signData, switches to the main thread
                    // and hands the response to sendSignResult, which answers the page through
                    // function.
                    RxHttp.postJson("xuzhou-biz-server/api/bicycle/rsa")
                            .add("signData", data)
                            .toObservable(ApiResponse.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> sendSignResult(data, function, response), throwable -> {
                            });
                } catch (Exception e) {

                }
            }
        });
        webView.registerHandler("yb_popToViewController", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("popToViewController收到数据= ").append(data);
                // Finishes every BicycleH5Activity, including this one, then starts a fresh
                // instance at the URL in data, so only the new page remains.
                AppManager2.getInstance().finishActivitiesByClass(BicycleH5Activity.class);
                Intent intent = new Intent(BicycleH5Activity.this,BicycleH5Activity.class);
                intent.putExtra("url",data);
                startActivity(intent);
            }
        });

        // PayWebViewClient extends BridgeWebViewClient and adds pay URL handling on top of it.
        webView.setWebViewClient(new PayWebViewClient( webView));

        webView.registerHandler("yb_reload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("reload收到数据= ").append(data);
                // Reloads the current page at the page's request; this does not depend on the
                // reload flag.
                webView.reload();
            }
        });
        webView.registerHandler("yb_isNeedReload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("isNeedReload收到数据= ").append(data).append("->")
                        .append(webView.getUrl());
                // Only the exact string "true" arms reload; any other value, null included, clears
                // it.
                if ("true".equals(data)) {
                    setReload(BicycleH5Activity.this, true);
                } else {
                    setReload(BicycleH5Activity.this, false);
                }
            }
        });
        // Unlike yb_popToViewController, this stacks a new instance on top and keeps the current
        // page open.
        webView.registerHandler("yb_openUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("openUrl收到数据= ").append(data);
                Intent intent = new Intent(BicycleH5Activity.this,BicycleH5Activity.class);
                intent.putExtra("url",data);
                startActivity(intent);
            }
        });
        webView.registerHandler("yb_goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("goBack收到数据= ").append(data);
                // yb_goBack and yb_finish both close only this activity, even when the web history
                // could go back.
                finish();
            }
        });
        webView.registerHandler("yb_finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new StringBuilder().append("finish收到数据= ").append(data);
                finish();
            }
        });

        webView.loadUrl(getIntent().getStringExtra("url"));
    }
    /**
     * Sends the response data's toString back to the page's callback; if getData() returns null,
     * the call throws before the callback runs.
     */
    private static void sendSignResult(String data, CallBackFunction function, ApiResponse resp) throws Throwable {
        String.format("入参：%s， \n出参：%s", data, resp.getData().toString());
        function.onCallBack(resp.getData().toString());
    }

    public class PayWebViewClient extends BridgeWebViewClient {
        public PayWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A new PayTask is created for every navigation, and each one checks whether the URL
            // is a payment URL.
            PayTask task = new PayTask(BicycleH5Activity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {

                    String str = new Gson().toJson(result);
                    new StringBuilder().append("kkaa--->").append(str);
                    final String url = result.getReturnUrl();
                    new StringBuilder().append("支付结果 =").append(url);

                    // The pay result is passed to the page on the UI thread because the WebView
                    // must be called from that thread.
                    BicycleH5Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.callHandler("payResult", str, new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    new StringBuilder().append("222我调 js= ").append(data);
                                }
                            });


                        }

                    });
                }
            });

            // An intercepted URL is handled by the pay SDK, so returning true keeps the WebView
            // from loading it.
            if (isIntercepted) {
                new StringBuilder().append("拦截").append(url);
                return true;
            } else {
                textview.setText("");
                // URLs beginning with "tel" are swallowed: true is returned without loading or
                // dialing them.
                if (url.startsWith("tel")) {
                    return true;
                }
                // Any other URL is loaded in this same WebView, and true stops the default
                // handling from loading it a second time.
                view.loadUrl(url);

                return true;
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Resubmits form data straight away instead of asking the user whether to send it
            // again.
            resend.sendToTarget();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks web history like the on-screen back arrow but does not arm
        // reload; at the first page it falls through to the default behaviour, which closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                textview.setText("");
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public class WalletReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Asks the page's gotoWallet handler to act when a broadcast arrives, the same call
            // the right-hand button makes.
            webView.callHandler("gotoWallet", null, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    new StringBuilder().append("我调 js= ").append(data);
                }
            });
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads only when the flag is set; the flag is not cleared here, so every later restart
        // reloads until yb_isNeedReload sends something other than "true".
        if (reload) {
            webView.reload();
        }
    }

    /**
     * Static, but it writes the flag of the given instance, so callers must pass the activity they
     * mean.
     */
    public static void setReload(BicycleH5Activity activity, boolean reload) {
        activity.reload = reload;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
