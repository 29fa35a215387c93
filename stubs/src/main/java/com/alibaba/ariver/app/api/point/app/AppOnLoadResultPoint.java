package com.alibaba.ariver.app.api.point.app;

/**
 * Stand-in for the mPaaS container's extension point AppOnLoadResultPoint (not served); Mriver only names it
 * when it registers extensions.
 */
public interface AppOnLoadResultPoint {
}
