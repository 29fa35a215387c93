/*
 * Two maps hold the bridge's state: javascriptObjects, keyed by namespace, serves calls from the
 * page to the app, and handlerAnswers, keyed by an increasing call id, serves calls from the app
 * to the page. Page calls enter through the inner Bridge on the WebView's JavaScript thread. Async
 * methods and every answer move to the main thread through mainHandler before they touch the page
 * or the app's callbacks. App calls build a script with fastjson-encoded literals and run it with
 * evaluateJavascript, and the page replies through Bridge.returnValue with the id it was given.
 */
package com.lorderen.app.xzjk.h5.bdbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's JS bridge web view. {@link #addJavascriptObject} exposes an object's
 * {@code @JavascriptInterface} methods to page scripts under "namespace.method" ("" for no
 * namespace). A page calls one with
 * {@code window._dsbridge.call("lorderen.sp.get", JSON.stringify({data: arg, _dscbstub: "cbName"}))}:
 * a method taking (Object, CompletionHandler or Observer2) runs on the main thread and its answer is
 * passed to the page's {@code window[cbName]} (then deleted); a method taking (Object) runs at once
 * and its return value comes back from call() as {"code":0,"data":value}. An unknown method answers
 * {"code":-1}.
 * <p>The other way, {@link #callHandler} runs a handler that the page put in {@code window._dsf}; its
 * return value, or what it hands to the callback it gets as an extra last argument, comes back as
 * a String. {@link #hasJavascriptMethod} tells whether the page has such a handler.
 */
public class BDWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "BDWebView";
    /**
     * Only a _dscbstub of letters, digits, _ and $ that does not start with a digit makes a call
     * async. "cb_1" matches; "1cb" and "a b" do not, and such a call is looked up as a
     * one-argument method instead.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*");

    /**
     * The part of a page's method name before its last dot picks the entry here.
     */
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * An entry stays until returnValue brings its id back. Ids come from nextCallId, so the first
     * call gets 1.
     */
    private final Map<Integer, OnReturnValue<String>> handlerAnswers = new HashMap<>();
    private int nextCallId;

    public BDWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Registered through super, so the page sees the bridge as window._dsbridge.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            // A null object is ignored. A null namespace is stored as "", the key that Bridge.call
            // uses for names without a dot, and a second object under the same namespace replaces
            // the first.
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    /** Answers whether the page has put a handler of this name in window._dsf. */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        // toJSONString turns the name into a quoted JS string literal. evaluateJavascript hands
        // back the result as JSON text, so only a real true arrives as "true" and anything else
        // counts as false.
        evaluateJavascript("(function(){var h=window._dsf;return !!h&&typeof h[" + JSON.toJSONString(handlerName)
                + "]==='function';})()", value -> existCallback.onValue("true".equals(value)));
    }

    public void callHandler(String method, OnReturnValue<String> handler) {
        callHandler(method, new Object[0], handler);
    }

    /** Calls the page's handler window._dsf[method] with args; handler gets its answer. */
    public void callHandler(String method, Object[] args, OnReturnValue<String> handler) {
        // Call this from the main thread: returnValue reads handlerAnswers there, and WebView
        // expects evaluateJavascript there too.
        int id = ++nextCallId;
        handlerAnswers.put(id, handler);
        // The script appends done when the handler declares more parameters than there are args.
        // With one arg, function(x, cb) gets done as cb, while function(x) has its return value
        // passed to done. String(v) is what reaches the app. When window._dsf lacks the handler,
        // the script returns early and this id is never answered.
        evaluateJavascript("(function(){var h=window._dsf&&window._dsf[" + JSON.toJSONString(method) + "];"
                + "if(typeof h!=='function')return;var a=" + JSON.toJSONString(args) + ";"
                + "var done=function(v){" + BRIDGE_NAME + ".returnValue(" + id + ",String(v));};"
                + "if(h.length>a.length){a.push(done);h.apply(null,a);}else{done(h.apply(null,a));}})()", null);
    }

    /** Runs a page's callback with the answer, on the main thread. */
    private void callBack(String callbackName, Object value) {
        // Encoded twice: the first pass makes the value JSON text, and the second turns that text
        // into a JS string literal for JSON.parse. For the value 5, the script runs
        // JSON.parse("5") and the callback receives 5.
        String json = JSON.toJSONString(JSON.toJSONString(value));
        // The callback is deleted before it runs, so a second answer for the same name finds
        // nothing and is dropped.
        String script = "(function(){var f=window['" + callbackName + "'];if(typeof f==='function'){delete window['"
                + callbackName + "'];f(JSON.parse(" + json + "));}})();";
        Runnable run = () -> evaluateJavascript(script, null);
        // complete may be called on any thread, so calls from other threads post the script to the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    private static Method findMethod(Object object, String name, boolean async) {
        // getMethods sees public methods, inherited ones included, and only those marked
        // @JavascriptInterface count. The first match found is returned.
        for (Method method : object.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // The second parameter may be CompletionHandler or any type it extends, such as
            // Observer2 or Object, because isAssignableFrom checks that the handler fits that
            // type.
            if (async && types.length == 2 && types[1].isAssignableFrom(CompletionHandler.class)) {
                return method;
            }
            // A synchronous method takes exactly one parameter of any type and receives data as
            // parsed.
            if (!async && types.length == 1) {
                return method;
            }
        }
        return null;
    }

    /**
     * fastjson leaves out null values by default, so answer(0, null) serialises as {"code":0}.
     */
    private static String answer(int code, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("data", data);
        return answer.toJSONString();
    }

    /** The page's side: window._dsbridge. */
    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // For "lorderen.sp.get" the last dot is at 11, giving namespace "lorderen.sp" and name
            // "get". A name without a dot, such as "get", gives namespace "" and name "get". A
            // null name gives "" for both.
            int dot = methodName == null ? -1 : methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName == null ? "" : methodName.substring(dot + 1);
            // An absent or empty argStr acts as {}, so data and the callback name are null and the
            // call is synchronous.
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : JSON.parseObject(argStr);
            Object data = args.get("data");
            String callbackName = args.getString("_dscbstub");
            boolean async = callbackName != null && CALLBACK_NAME.matcher(callbackName).matches();

            Object object = javascriptObjects.get(namespace);
            Method method = object == null ? null : findMethod(object, name, async);
            // When no async method exists but a one-argument method of that name does, the call
            // falls back to it synchronously and the page's callback is never run.
            if (method == null && async && object != null) {
                method = findMethod(object, name, false);
                async = false;
            }
            if (method == null) {
                Log.w(TAG, "no JS object method " + methodName);
                return answer(-1, "method not found: " + methodName);
            }
            try {
                if (async) {
                    // method is reassigned above, so the lambda needs this final copy.
                    final Method target = method;
                    CompletionHandler<Object> handler = value -> callBack(callbackName, value);
                    // The method runs later on the main thread. call returns {"code":0} at once,
                    // and the real answer reaches window[callbackName] through callBack.
                    mainHandler.post(() -> invoke(target, object, data, handler));
                    return answer(0, null);
                }
                return answer(0, method.invoke(object, data));
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, "JS object method " + methodName + " failed", e);
                // When the method itself throws, it is the cause of the InvocationTargetException,
                // and that cause is reported instead of the wrapper.
                return answer(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }

        @JavascriptInterface
        public void returnValue(int id, String value) {
            // Posting keeps handlerAnswers and the app's callback on the main thread. Because
            // remove takes the entry out, a repeated answer for the same id does nothing.
            mainHandler.post(() -> {
                OnReturnValue<String> handler = handlerAnswers.remove(id);
                if (handler != null) {
                    handler.onValue(value);
                }
            });
        }

        private void invoke(Method method, Object object, Object data, CompletionHandler<Object> handler) {
            try {
                // Failures here are only logged: the page already got {"code":0}, and its callback
                // is not run.
                method.invoke(object, data, handler);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, "JS object method " + method.getName() + " failed", e);
            }
        }
    }
}
