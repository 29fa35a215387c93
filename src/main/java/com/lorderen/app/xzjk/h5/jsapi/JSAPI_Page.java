/*
 * Lets page JavaScript close the hosting activity or open a URL in a new H5Activity. Both methods
 * do nothing if the weak reference has already been cleared.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.lorderen.app.xzjk.h5.H5Activity;

import java.lang.ref.WeakReference;

public class JSAPI_Page {
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_Page(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    @JavascriptInterface
    public void closePage(Object jso) {
        // The null check lets a late call arrive after the activity is gone without acting on it.
        if ( mActivityWR.get() != null){
            mActivityWR.get().finish();
        }
    }

    @JavascriptInterface
    public void openPage(Object jso) {
        if ( mActivityWR.get() != null){
            // "url" comes from the JSON argument. launch gets fixed true and false flags and a
            // null last argument.
            String url = JSON.parseObject(jso.toString()).getString("url");
            H5Activity.Companion.launch(mActivityWR.get(), url, true, false, null);
        }
    }
}
