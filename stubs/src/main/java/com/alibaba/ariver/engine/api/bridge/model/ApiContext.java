package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mPaaS bridge's ApiContext (not served): the page and action a JS API call came
 * with.
 */
public class ApiContext {
    private final Page page;
    private final String action;

    public ApiContext(Page page, String action) {
        this.page = page;
        this.action = action;
    }

    public Page getPage() {
        return page;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "ApiContext{action=" + action + ", page=" + (page == null ? null : page.getPageURI()) + "}";
    }
}
