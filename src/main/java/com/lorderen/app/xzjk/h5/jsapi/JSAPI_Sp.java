/*
 * Gives page JavaScript a key-value store backed by the SpUtils store named "jsapi_sp". Each
 * method reopens the store through getInstance, works on it, and replies through the observer with
 * JsResultBean JSON under code 9999. Values are kept as strings, so structured data comes back as
 * text.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.util.SpUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class JSAPI_Sp {
    private final WeakReference<AppCompatActivity> mActivityWR;
    /**
     * Reassigned at the start of every call and not relied on between calls.
     */
    private SpUtils spUtils;

    public JSAPI_Sp(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    public SpUtils getInstance(){
        // Every method goes through this one name, so they all read and write the same keys.
        return SpUtils.create("jsapi_sp");
    }

    @JavascriptInterface
    public void put(Object jso,final Observer2<JSONObject> observer2) {
        spUtils = getInstance();
        String key = JSON.parseObject(jso.toString()).getString("key");
        // getString returns an object value as JSON text. For {"key":"a","value":{"x":1}}, the
        // stored text is {"x":1}.
        String jsonValue = JSON.parseObject(jso.toString()).getString("value");
        spUtils.put(key,jsonValue);
        observer2.onItem(new JsResultBean(9999,"success",null).getJson());
    }

    @JavascriptInterface
    public void get(Object jso,final Observer2<JSONObject> observer2) {
        spUtils = getInstance();
        // Unlike put, the whole argument is the key and is not parsed as JSON; for example,
        // get("a") reads key a.
        String value = spUtils.getString(jso.toString());
        observer2.onItem(new JsResultBean(9999,value).getJson());
    }

    @JavascriptInterface
    public void remove(Object jso,final Observer2<JSONObject> observer2) {
        spUtils = getInstance();
        // As in get, the raw argument is the key.
        spUtils.remove(jso.toString());
        observer2.onItem(new JsResultBean(9999,"success",null).getJson());
    }

    @JavascriptInterface
    public void clearAll(Object jso,final Observer2<JSONObject> observer2) {
        spUtils = getInstance();
        spUtils.clear();
        observer2.onItem(new JsResultBean(9999,"success",null).getJson());
    }

    @JavascriptInterface
    public void getAll(Object jso,final Observer2<JSONObject> observer2) {
        spUtils = getInstance();
        Map<String, ?> all = spUtils.getAll();
        // The stored map is wrapped in a JSONObject and sent as JSON text inside the result, not
        // as a nested object.
        JSONObject object = new JSONObject((Map) all);
        observer2.onItem(new JsResultBean(9999,object.toJSONString()).getJson());
    }

}
