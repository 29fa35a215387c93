package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mPaaS Nebula H5Event (not served): an action with its params, sent by the page
 * (a JS call or a page event) to the H5 plugins.
 */
public class H5Event {
    private final String action;
    private final JSONObject param;
    private final H5CoreNode target;

    public H5Event(String action, JSONObject param, H5CoreNode target) {
        this.action = action;
        this.param = param == null ? new JSONObject() : param;
        this.target = target;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public H5CoreNode getTarget() {
        return target;
    }
}
