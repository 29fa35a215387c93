package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mPaaS bridge's render callback (not served): told when an event sent to a page
 * has been delivered.
 */
public interface SendToRenderCallback {
    void onCallBack(JSONObject result);
}
