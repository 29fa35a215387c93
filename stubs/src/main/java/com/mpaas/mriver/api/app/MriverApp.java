package com.mpaas.mriver.api.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.Stack;

/**
 * Stand-in for the mPaaS mini-program MriverApp (not served): the container's stack of running
 * mini programs (each an MRApp), newest on top.
 */
public class MriverApp {
    public static Stack<App> getAppStack() {
        return RVProxy.get(AppManager.class).getAppStack();
    }
}
