package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mPaaS Nebula H5BridgeContext (not served): where an H5 plugin answers the page
 * call it handled.
 */
public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);
}
