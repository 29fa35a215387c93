package com.chinaums.opensdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.opensdk.net.base.BaseRequest;

/**
 * Stand-in for the China UMS open SDK's JsonUtils (not served): a bean as a fastjson object; a
 * request's action code is addressing, not content, and is left out.
 */
public class JsonUtils {
    public static JSONObject convert2Json(Object bean) {
        if (bean == null) {
            return null;
        }
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        if (bean instanceof BaseRequest) {
            json.remove("actionCode");
        }
        return json;
    }
}
