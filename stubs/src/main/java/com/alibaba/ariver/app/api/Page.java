package com.alibaba.ariver.app.api;

/**
 * Stand-in for the mPaaS mini-program container's Page (not served): a page of a running App.
 */
public interface Page {
    String getPageURI();

    App getApp();
}
