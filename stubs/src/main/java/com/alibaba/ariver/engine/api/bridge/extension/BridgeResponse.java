package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mPaaS bridge's BridgeResponse (not served): SUCCESS gives a fresh
 * {"success":true} to fill in.
 */
public class BridgeResponse {
    public static final BridgeResponse SUCCESS = new BridgeResponse(true);

    private final boolean success;

    public BridgeResponse(boolean success) {
        this.success = success;
    }

    public JSONObject get() {
        JSONObject result = new JSONObject();
        result.put("success", success);
        return result;
    }
}
