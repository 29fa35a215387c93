/*
 * Implements the "ls_" bridge calls, which reply through JsResultXDTBean instead of JsResultBean
 * and use code 200 on their result paths. Scanning reuses ScanQrCodeActivity and rewraps its
 * result. Location first requests permissions through XXPermissions and AmapLocationPermission,
 * then reports a MapLocation. The remaining calls return the session token, show a map chooser, or
 * start an Alipay payment or Alipay URL. Scanning uses the weak reference; the location and Alipay
 * calls use the top activity from ActivityUtils.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.app.xzjk.h5.utils.JsResultXDTBean;
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.location.LocationCallback;
import com.lorderen.trackbase.helper.MapNavigator;
import com.lorderen.trackbase.helper.UserSession;
import com.lorderen.trackbase.pay.AlipayHelper;
import com.lorderen.trackbase.permission.AmapLocationPermission;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.XXPermissions;

import java.lang.ref.WeakReference;

public class JSAPI_XDT {
    /**
     * Only ls_scan reads this reference.
     */
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_XDT(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    /**
     * 原生获取定位服务方法
     */
    private void getMapLocation(Activity activity,LocationCallback locationCallback, int requestCode) {
        // Asks for both coarse and fine location. AmapLocationPermission is given the activity,
        // the request code and the callback.
        XXPermissions.with(activity)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new AmapLocationPermission(activity,requestCode,locationCallback));
    }

    /**
     * 扫码方法
     */
    @JavascriptInterface
    public void ls_scan(final Object jso, final Observer2<JSONObject> observer2) {
        // The host must be a BaseActivity because of this cast. The reply is sent from the
        // callback.
        ScanQrCodeActivity.start((BaseActivity) this.mActivityWR.get(), -1, "", new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int i, @Nullable Intent data) {
                //代码被try catch包裹了,注意调试
                try {
                    // -1 is Activity.RESULT_OK; anything else, or a null intent, gives the failure
                    // reply.
                    if (data != null && i == -1) {
                        JsResultBean serializableExtra = (JsResultBean) data.getSerializableExtra("scanResult");
                        // The scanner's data is JSON text whose "result" field holds the scanned
                        // text. For data {"result":"ABC"}, the page receives {"scanString":"ABC"}
                        // with code 200 and the scanner's msg.
                        String text = JSON.parseObject(serializableExtra.data).getString("result");
                        JSONObject scanData = new JSONObject();
                        scanData.put("scanString",text);
                        JsResultXDTBean jsResultBean = new JsResultXDTBean(200,serializableExtra.msg,scanData);
                        observer2.onItem(jsResultBean.getJson());
                    } else {
                        // Cancel or missing intent: code -1 with no data.
                        JsResultXDTBean jsResultBean = new JsResultXDTBean(-1, "获取失败", null);
                        observer2.onItem(jsResultBean.getJson());
                    }
                }catch (Exception e){

                }

            }
        });
    }

    /**
     * 获取定位，经纬度方法
     */
    //字段:latitude,longitude,city
    @JavascriptInterface
    public void ls_location(Object jso, final Observer2<JSONObject> observer2) {
        LocationCallback locationCallback = new LocationCallback() {

            @Override
            public void mapLocation(MapLocation location) {
                // Only a non-null location is reported; for null the page gets no reply.
                if (location != null){
                    // The reply fields are latitude, longitude and city, matching what the page
                    // reads.
                    JSONObject locationObj = new JSONObject();
                    locationObj.put("latitude", location.latitude);
                    locationObj.put("longitude", location.longitude);
                    locationObj.put("city", location.city);
                    JsResultXDTBean jsResultXDTBean = new JsResultXDTBean(200,locationObj);
                    observer2.onItem(jsResultXDTBean.getJson());
                }
            }
        };
        // The argument is ignored. The permission request runs on the top activity with request
        // code -1.
        getMapLocation(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), locationCallback,-1);
    }

    /**
     * 打开地图位置
     */
    //字段:latitude,longitude,name
    @JavascriptInterface
    public void ls_open_location(Object jso,final Observer2<JSONObject> observer2) {
        if (jso != null){
            // Coordinates are read as text and parsed with Double.parseDouble, so they must be
            // numeric. Both "39.9" and 39.9 become 39.9, because getString turns a number into its
            // text.
            String latitude = JSON.parseObject(jso.toString()).getString("latitude");
            String longitude = JSON.parseObject(jso.toString()).getString("longitude");
            String name = JSON.parseObject(jso.toString()).getString("name");
            MapNavigator.showMapChooser(Double.parseDouble(latitude), Double.parseDouble(longitude), name);
        }
    }

    /**
     * 获取登录token
     */
    @JavascriptInterface
    public void ls_userAuth(Object address, final Observer2<JSONObject> observer2) {

        // The session token is sent under the key "requestCode" with code 200.
        String current_token = UserSession.getAuthToken();
        JSONObject data = new JSONObject();
        data.put("requestCode",current_token);
        JsResultXDTBean jsResultBean = new JsResultXDTBean(200,data);
        observer2.onItem(jsResultBean.getJson());
    }

    /**
     * 原生拉起支付宝支付方法
     */
    @JavascriptInterface
    public void ls_native_alipay(Object address, final Observer2<JSONObject> observer2) {
        if (address != null){
            // "type" picks the path: "1" runs in-app payment with orderInfo. Any other value, or
            // none, opens orderInfo through AlipayHelper.openUrl.
            String type = JSON.parseObject(address.toString()).getString("type");
            String orderInfo = JSON.parseObject(address.toString()).getString("orderInfo");
            // An empty orderInfo is reported to the page with code 999 and a message.
            if (TextUtils.isEmpty(orderInfo)){
                JSONObject aliPayData = new JSONObject();
                observer2.onItem(new JsResultXDTBean(999,"订单信息为空",aliPayData).getJson());
            }
            if ("1".equals(type)){
                AlipayHelper.pay(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), orderInfo, new AlipayHelper.AlipayResultCallback() {
                    @Override
                    public void onAlipayResult(@Nullable String code, @NonNull String title) {
                        // A null or empty code gives no reply. Otherwise the text is parsed into
                        // the reply code; for example, "123" becomes 123.
                        if (code == null || TextUtils.isEmpty(code)) {
                            return;
                        }
                        JSONObject aliPayData = new JSONObject();
                        JsResultXDTBean xdtBean = new JsResultXDTBean(Integer.valueOf(code),"",aliPayData);
                        observer2.onItem(xdtBean.getJson());
                    }
                });
            }else{
                // When Alipay is not installed, a toast is shown and code 999 is sent before
                // openUrl is called.
                if (!AlipayHelper.isAlipayInstalled(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
                    ToastUtils.showShort("签约失败，建议安装支付宝App后重试");
                    JSONObject aliPayData = new JSONObject();
                    observer2.onItem(new JsResultXDTBean(999,"签约失败，建议安装支付宝App后重试",aliPayData).getJson());
                }
                AlipayHelper.openUrl(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),orderInfo);
            }
        }
    }

}
