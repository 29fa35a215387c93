package com.chinaums.opensdk.net.base;

import com.chinaums.opensdk.util.JsonUtils;

/**
 * Stand-in for the China UMS open SDK's BaseRequest (not served): the business body of one action;
 * the action code is the path it is posted to on the open platform.
 */
public abstract class BaseRequest {
    public abstract String getActionCode();

    public String toJsonString() {
        return JsonUtils.convert2Json(this).toJSONString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
