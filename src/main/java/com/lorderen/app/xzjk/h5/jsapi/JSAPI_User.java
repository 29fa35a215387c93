/*
 * Answers a page's token request with a JsResultBean under code 9999, carrying a JSONObject with a
 * "token" field, delivered through the observer.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.trackbase.callback2.Observer2;

import java.lang.ref.WeakReference;

public class JSAPI_User {
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_User(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    @JavascriptInterface
    public void getUserToken(Object jso, final Observer2<JSONObject> observer2) {
        JSONObject data = new JSONObject();
        data.put("token","xxxxxx");
        // The data object is passed as its JSON text, for example {"token":"…"}, not as a nested
        // object.
        observer2.onItem(new JsResultBean(9999,data.toString()).getJson());
    }
}
