package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mPaaS bridge's BridgeCallback (not served): where a JS API action sends its
 * answer back to the page.
 */
public interface BridgeCallback {
    void sendJSONResponse(JSONObject response);
}
