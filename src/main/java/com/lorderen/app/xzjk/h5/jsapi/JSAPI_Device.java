/*
 * Exposes device actions to page JavaScript: QR scanning, SMS, dialing, clipboard, system info,
 * screen orientation and vibration. Each method reads its argument's toString() and parses it as
 * JSON only where it needs named fields. Methods that take an Observer2 answer the page by calling
 * onItem with a JSONObject. The hosting activity is fetched from the weak reference at each call,
 * so a call made after the activity is gone passes null onward.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.device.SystemInfoHelper;
import com.lorderen.trackbase.util.AppContext;
import com.blankj.utilcode.util.ClipboardUtils;
import com.lorderen.trackbase.util.SessionUtils;
import com.blankj.utilcode.util.VibrateUtils;

import java.lang.ref.WeakReference;

public class JSAPI_Device {
    /**
     * Held weakly so this bridge object does not keep the activity alive; every method
     * dereferences it at call time.
     */
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_Device(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    @JavascriptInterface
    public void scanCode(final Object obj, final Observer2<JSONObject> observer2) {
        // The activity is cast to BaseActivity, so the host must be one. The scan result arrives
        // later in the callback, not as a return value.
        ScanQrCodeActivity.start((BaseActivity) this.mActivityWR.get(), -1, "", new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int i, @Nullable Intent data) {
                // -1 is Activity.RESULT_OK. A cancelled scan or a missing intent falls through to
                // the failure reply.
                if (data != null && i == -1) {
                    JsResultBean serializableExtra = (JsResultBean)data.getSerializableExtra("scanResult");
                    observer2.onItem(serializableExtra.getJson());
                    return;
                }
                // Failure reply with code 9998 and no data, sent through the same observer, so
                // every result path gives the page exactly one answer.
                JsResultBean jsResultBean = new JsResultBean(9998, "获取失败", null);
                observer2.onItem(jsResultBean.getJson());
            }
        });
    }

    @JavascriptInterface
    public void sendSms(Object jso) {
        // The argument is parsed once per field; a missing field gives null.
        String phoneNumber = JSON.parseObject(jso.toString()).getString("phoneNumber");
        String message = JSON.parseObject(jso.toString()).getString("message");
        SessionUtils.sendSms(phoneNumber,message);
    }

    @JavascriptInterface
    public void callPhone(Object jsn) {
        SessionUtils.dialPhone(jsn.toString());
    }

    @JavascriptInterface
    public void copyToClipboard(Object jsi) {
        ClipboardUtils.copyText(jsi.toString());
    }

    @JavascriptInterface
    public void getSystemInfo(Object jsi,final Observer2<JSONObject> observer2) {
        JSONObject systemInfoBean = SystemInfoHelper.getInfo(mActivityWR.get());
        observer2.onItem(systemInfoBean);
    }


    @JavascriptInterface
    public void rotateScreen(Object jsn) {
        // The field must be present, because equals is called on it. Any value other than exactly
        // "landscape", including "Landscape", selects portrait.
        String screenType = JSON.parseObject(jsn.toString()).getString("screenOrientation");
        if (screenType.equals("landscape")){
            AppContext.setLandscape(mActivityWR.get());
        }else{
            AppContext.setPortrait(mActivityWR.get());
        }
    }

    @JavascriptInterface
    public void startVibrate(Object jso) {
        // Fixed 200 ms vibration; the argument is ignored.
        VibrateUtils.vibrate(200L);
    }


}
