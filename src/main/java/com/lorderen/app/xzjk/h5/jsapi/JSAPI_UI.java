/*
 * Shows native city and date pickers for page JavaScript. Each method reads "title" from its JSON
 * argument and hands UIUtil the observer's onItem as the callback. Whatever UIUtil reports
 * therefore reaches the page unchanged.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.app.xzjk.h5.utils.ui.UIUtil;

import java.lang.ref.WeakReference;

public class JSAPI_UI {
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_UI(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    /**
     * 城市选择器
     */
    @JavascriptInterface
    public void cityPicker(Object jso, final Observer2<JSONObject> observer2) {
        String title = JSON.parseObject(jso.toString()).getString("title");
        // The method reference is bound to this call's observer, so each picker answers only the
        // call that opened it.
        UIUtil.showCityPicker(mActivityWR.get(),title,observer2::onItem);
    }

    /**
     * 日期选择器
     */
    @JavascriptInterface
    public void datePicker(Object jso, final Observer2<JSONObject> observer2) {
        String title = JSON.parseObject(jso.toString()).getString("title");
        // Same flow as cityPicker, with the date picker.
        UIUtil.showDatePicker(mActivityWR.get(), title, observer2::onItem);
    }
}
