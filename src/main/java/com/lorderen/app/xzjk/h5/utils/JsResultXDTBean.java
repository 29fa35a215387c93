/*
 * An immutable result holding a code, a message and a payload. getJson turns it into a fastjson
 * object with code, msg and data keys for replies to JavaScript.
 */
package com.lorderen.app.xzjk.h5.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class JsResultXDTBean<T> implements Serializable {

    public static final int SUCCESS_CODE = 200;
    public static final int FAIL_CODE = -1;
    private final int code;
    private final T data;
    private final String msg;

    public JsResultXDTBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        json.put("code", Integer.valueOf(this.code));
        json.put("msg", this.msg);
        json.put("data", this.data);
        return json;
    }

    /**
     * This overload stores an empty message, so getJson and toString show "" rather than null.
     */
    public JsResultXDTBean(int code, T data) {
        this.code = code;
        this.msg = "";
        this.data = data;
    }

    @Override
    public String toString() {
        return "JsResultBean{code=" + this.code + ", msg='" + this.msg + "', data='" + this.data.toString() + "'}";
    }
}
