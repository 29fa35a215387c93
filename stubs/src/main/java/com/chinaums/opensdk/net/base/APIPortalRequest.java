package com.chinaums.opensdk.net.base;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the China UMS open SDK's APIPortalRequest (not served): the envelope posted to the
 * open platform: the caller's app id, the business body and the device data.
 */
public class APIPortalRequest {
    private String appId;
    private JSONObject bizData;
    private JSONObject envData;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public JSONObject getBizData() {
        return bizData;
    }

    public void setBizData(JSONObject bizData) {
        this.bizData = bizData;
    }

    public JSONObject getEnvData() {
        return envData;
    }

    public void setEnvData(JSONObject envData) {
        this.envData = envData;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        json.put("appId", appId);
        json.put("bizData", bizData);
        json.put("envData", envData);
        return json.toJSONString();
    }
}
