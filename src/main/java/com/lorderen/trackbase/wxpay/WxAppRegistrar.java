/*
 * Registers an app id with WeChat through a fresh IWXAPI on every call; nothing is kept between
 * calls.
 */
package com.lorderen.trackbase.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app's WeChat app id with WeChat, so that a request another SDK sends to WeChat
 * under that id (CCB's WeChat pay) is taken.
 */
public class WxAppRegistrar {
    private static final WxAppRegistrar INSTANCE = new WxAppRegistrar();

    public static WxAppRegistrar getInstance() {
        return INSTANCE;
    }

    /** False when the id is empty or WeChat is not there to take it. */
    public boolean register(Context context, String appId) {
        // An empty or null id returns false before the SDK is touched.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        return WXAPIFactory.createWXAPI(context, appId, true).registerApp(appId);
    }
}
