package com.lorderen.trackbase.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Registers an app id with WeChat before a payment through it. */
public class WxAppRegistrar {
    private static final WxAppRegistrar INSTANCE = new WxAppRegistrar();

    public static WxAppRegistrar getInstance() {
        return INSTANCE;
    }

    public boolean register(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        return api.registerApp(appId);
    }
}
