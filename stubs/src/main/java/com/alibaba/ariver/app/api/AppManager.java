package com.alibaba.ariver.app.api;

import java.util.Stack;

/**
 * Stand-in for the mPaaS container's AppManager (not served): the running mini programs, the
 * newest on top. RVProxy.get(AppManager.class) hands out the container's one instance.
 */
public interface AppManager {
    App findAppByAppId(String appId);

    Stack<App> getAppStack();
}
