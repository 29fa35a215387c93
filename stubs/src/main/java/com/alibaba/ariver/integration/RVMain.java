package com.alibaba.ariver.integration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionRegistry;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.mpaas.mriver.integration.app.MRApp;
import com.mpaas.mriver.integration.single.SingleFragmentBase;

import java.util.Stack;

/**
 * Stand-in for the mPaaS mini-program container's RVMain (not served). The container is a whole
 * engine (package download, JS runtime, renderer) that can't be had here; this one keeps the
 * running mini programs: startApp puts an MRApp for the appId on top of the app stack (or brings
 * the running one to the top and moves it to the page the params name), with one page whose URI
 * is the "page" or "url" param. Nothing is downloaded or drawn.
 */
public class RVMain {

    public interface Callback {
        void onFragmentCreate(Fragment fragment);
    }

    private static final String TAG = "RVMain";
    private static final Stack<App> APPS = new Stack<>();
    private static final ExtensionRegistry REGISTRY = new ExtensionRegistry();

    public static AppManager appManager() {
        return new AppManager() {
            @Override
            public App findAppByAppId(String appId) {
                synchronized (APPS) {
                    for (int i = APPS.size() - 1; i >= 0; i--) {
                        if (APPS.get(i).getAppId().equals(appId)) {
                            return APPS.get(i);
                        }
                    }
                }
                return null;
            }

            @Override
            public Stack<App> getAppStack() {
                return APPS;
            }
        };
    }

    public static RVEnvironmentService environment() {
        return ProcessUtils::getContext;
    }

    public static RVExtensionService extensions() {
        return () -> () -> REGISTRY;
    }

    public static void startApp(Context context, String appId, Bundle params, Bundle startParams) {
        if (appId == null || appId.isEmpty()) {
            RVLogger.e(TAG, "startApp without appId");
            return;
        }
        if (context != null && ProcessUtils.getContext() == null) {
            ProcessUtils.setAppContext(context);
        }
        Bundle safeParams = params == null ? new Bundle() : params;
        synchronized (APPS) {
            MRApp running = (MRApp) appManager().findAppByAppId(appId);
            if (running != null) {
                APPS.remove(running);
                running.navigateTo(MRApp.entryUrl(safeParams));
                APPS.push(running);
            } else {
                APPS.push(new MRApp(appId, safeParams, startParams));
            }
        }
        RVLogger.d(TAG, "startApp " + appId + " " + MRApp.entryUrl(safeParams));
    }

    public static void createFragment(Activity activity, String appId, Bundle params, Bundle startParams, Callback callback) {
        SingleFragmentBase.Main fragment = new SingleFragmentBase.Main();
        fragment.init(appId, params, startParams);
        startApp(activity, appId, params, startParams);
        if (callback != null) {
            callback.onFragmentCreate(fragment);
        }
    }

    /** Removes a mini program from the app stack, as closing it in the container would. */
    public static void exitApp(App app) {
        synchronized (APPS) {
            APPS.remove(app);
        }
    }
}
