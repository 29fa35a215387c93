// Stand-in for lzyzsd JsBridge's BridgeWebView: a WebView that gives the page the
// window.WebViewJavascriptBridge object (registerHandler, callHandler) and lets native code register
// handlers and call the page's. Page-to-native messages pass through a JavascriptInterface;
// native-to-page messages through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    /**
     * The page's bridge object built here has no send method, unlike JsBridge's, whose send(data,
     * callback) passes the data to the native default handler.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},uid=0;function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,h){hs[n]=h;},"
            + "init:function(h){hs._default=h;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='cb_'+(++uid);cbs[id]=cb;}"
            + "_jsbridge.send(n,str(d),id);},"
            + "_fromNative:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];"
            + "if(c)c(m.responseData);return;}var h=hs[m.handlerName]||hs._default;"
            + "if(h)h(m.data,function(r){if(m.callbackId)_jsbridge.respond(m.callbackId,str(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private List<String> pending = new ArrayList<>();
    private int uid;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "_jsbridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer, if any, goes to the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String id = "java_cb_" + (++uid);
                callbacks.put(id, callBack);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(message);
    }

    private void deliver(JSONObject message) {
        String script = "WebViewJavascriptBridge._fromNative(" + message + ");";
        if (pending != null) pending.add(script);
        else evaluateJavascript(script, null);
    }

    /** A new page is loading: calls wait until it has the bridge. */
    void onPageStarted() {
        if (pending == null) pending = new ArrayList<>();
    }

    /** The page is loaded: installs the page's side of the bridge and sends the queued calls. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null);
        List<String> queued = pending;
        pending = null;
        if (queued != null) {
            for (String script : queued) evaluateJavascript(script, null);
        }
    }

    private class PageSide {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            main.post(() -> {
                // A message with an empty handler name finds no handler here unless one was
                // registered under "", so it is dropped. In JsBridge such a message goes to the
                // default handler.
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) return;
                handler.handler(data, response -> {
                    if (callbackId == null || callbackId.isEmpty()) return;
                    JSONObject answer = new JSONObject();
                    try {
                        answer.put("responseId", callbackId);
                        answer.put("responseData", response);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    deliver(answer);
                });
            });
        }

        @JavascriptInterface
        public void respond(String callbackId, String data) {
            main.post(() -> {
                CallBackFunction callBack = callbacks.remove(callbackId);
                if (callBack != null) callBack.onCallBack(data);
            });
        }
    }
}
