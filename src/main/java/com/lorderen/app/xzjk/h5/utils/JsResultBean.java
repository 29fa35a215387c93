/*
 * Holds one answer in final fields. getJson copies them into a fastjson JSONObject under code, msg
 * and data, boxing code. The two-argument constructor sets msg to an empty string.
 */
package com.lorderen.app.xzjk.h5.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The answer a JS object hands back to a page script: code (9999 success, 9998 failed or
 * cancelled), msg, and data as text (JSON of the result, or null).
 */
public class JsResultBean implements Serializable {

    public final int code;
    public final String msg;
    public final String data;

    public JsResultBean(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public JsResultBean(int code, String data) {
        this(code, "", data);
    }

    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        json.put("code", Integer.valueOf(this.code));
        json.put("msg", this.msg);
        json.put("data", this.data);
        return json;
    }

}
