/*
 * Fetches the current location and opens Baidu, Amap or Tencent map apps for page JavaScript. The
 * navigation methods read the destination from a JSON argument and pass it to MapNavigator with
 * 0.0 for every coordinate they do not read. getLocation gives a new LocationHelper the weak
 * reference and the observer, and LocationHelper delivers the result.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.cache.LocationHelper;
import com.lorderen.trackbase.helper.MapNavigator;

import java.lang.ref.WeakReference;

public class JSAPI_Map {
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_Map(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    /**
     * 获取当前地理位置，经纬度
     */
    @JavascriptInterface
    public void getLocation(Object json, final Observer2 observer2) {
        LocationHelper locationHelper = new LocationHelper();
        // Passes the reference itself, not the activity, so LocationHelper does its own
        // dereferencing.
        locationHelper.fetchLocation(mActivityWR,observer2);
    }

    /**
     * 打开百度地图
     */
    @JavascriptInterface
    public void baiduNavi(Object json) {
        String locationName = JSON.parseObject(json.toString()).getString("dname");
        // Only the destination name "dname" is sent. All coordinates are 0.0 and the fourth
        // argument is null.
        MapNavigator.openBaiduMap(mActivityWR.get(), 0.0, 0.0, null, 0.0,0.0,locationName);
    }

    /**
     * 打开高德地图
     */
    @JavascriptInterface
    public void gaodeNavi(Object json) {
        String locationName = JSON.parseObject(json.toString()).getString("dname");
        // Same call shape as baiduNavi: the name only, with every coordinate at 0.0.
        MapNavigator.openAmap(mActivityWR.get(), 0.0, 0.0, null,0.0,0.0,locationName);
    }

    /**
     * 打开腾讯地图
     */
    @JavascriptInterface
    public void tencentNavi(Object json) {
        // getDouble returns a boxed Double, so "dlat" and "dlon" must be present for the unboxing
        // into double to work.
        double latitude = JSON.parseObject(json.toString()).getDouble("dlat");
        double longitude = JSON.parseObject(json.toString()).getDouble("dlon");
        String locationName = JSON.parseObject(json.toString()).getString("dname");
        MapNavigator.openTencentMap(mActivityWR.get(), 0.0, 0.0, null,latitude,longitude,locationName);
    }


}
