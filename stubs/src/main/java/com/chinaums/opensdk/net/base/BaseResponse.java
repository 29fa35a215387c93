package com.chinaums.opensdk.net.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Stand-in for the China UMS open SDK's BaseResponse (not served): an action's answer. errCode
 * "0000" (or none) means success; _rawJson keeps the text it was read from.
 */
public class BaseResponse {
    public static final String SUCCESS_CODE = "0000";

    public String errCode;
    public String errInfo;
    @JSONField(serialize = false, deserialize = false)
    public String _rawJson;

    /** The answer read from JSON; an empty one when the text is missing or not JSON. */
    public static <T extends BaseResponse> T fromJsonString(String json, Class<T> type) {
        T response = null;
        if (json != null && !json.trim().isEmpty()) {
            try {
                response = JSON.parseObject(json, type);
            } catch (RuntimeException e) {
                response = null;
            }
        }
        if (response == null) {
            try {
                response = type.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("cannot create " + type, e);
            }
        }
        response._rawJson = json;
        return response;
    }

    public boolean hasError() {
        return errCode != null && !errCode.isEmpty() && !SUCCESS_CODE.equals(errCode);
    }

    public String getErrorCode() {
        return errCode;
    }

    public String getErrorMsg() {
        return errInfo;
    }
}
