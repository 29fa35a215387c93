/*
 * Builds the standard reply for bridge callbacks. Each send wraps a data object under the code,
 * msg and data keys: 1000 with "success" or 2000 with "fail". It then delivers the result through
 * sendJSONResponse. The one-argument overloads pass an empty JSONObject, so the page always
 * receives a data key.
 */
package com.lorderen.app.xzjk.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

public class PluginUtils {
    public static class PluginConstant {
        public static final String CALL_BACK_JS_COCE = "code";
        public static final String CALL_BACK_JS_DATA = "data";
        public static final String CALL_BACK_JS_MSG = "msg";
        /**
         * These codes differ from JsResultXDTBean's 200 and -1, so a caller must know which helper
         * produced a reply.
         */
        public static final int CALL_BACK_SUCCESS_CODE = 1000;
        public static final int CALL_BACK_FAIL_CODE = 2000;
    }

    public static void sendFail(BridgeCallback bridgeCallback) {
        sendFail(bridgeCallback, new JSONObject());
    }

    public static void sendSuccess(BridgeCallback bridgeCallback) {
        sendSuccess(bridgeCallback, new JSONObject());
    }

    public static void sendFail(BridgeCallback bridgeCallback, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("code", Integer.valueOf(PluginConstant.CALL_BACK_FAIL_CODE));
        result.put("msg", "fail");
        result.put("data", data);
        bridgeCallback.sendJSONResponse(result);
    }

    public static void sendSuccess(BridgeCallback bridgeCallback, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("code", Integer.valueOf(PluginConstant.CALL_BACK_SUCCESS_CODE));
        result.put("msg", "success");
        result.put("data", data);
        bridgeCallback.sendJSONResponse(result);
    }
}
