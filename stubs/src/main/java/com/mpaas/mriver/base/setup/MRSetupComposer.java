/*
 * Tracks the top activity only on creation and resume, clearing it when that activity is
 * destroyed, so a paused or stopped activity stays on top. init runs at most once, and only after
 * setApplication; calling it earlier leaves initialized false.
 */
package com.mpaas.mriver.base.setup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the mPaaS MRSetupComposer (not served): Mriver.init's setup. It records the host
 * application and follows which activity is on top, which Mriver.startApp uses when no activity
 * is given.
 */
public class MRSetupComposer {
    public static volatile boolean initialized;
    public static volatile boolean isInitializing;

    private static final MRSetupComposer CURRENT = new MRSetupComposer();

    private Application application;
    private boolean logging;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static MRSetupComposer current() {
        return CURRENT;
    }

    public MRSetupComposer setApplication(Application application) {
        this.application = application;
        return this;
    }

    public MRSetupComposer enableLogging(boolean logging) {
        this.logging = logging;
        return this;
    }

    public boolean isLogging() {
        return logging;
    }

    public synchronized void init() {
        if (initialized || application == null) {
            return;
        }
        isInitializing = true;
        ProcessUtils.setAppContext(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
        initialized = true;
        isInitializing = false;
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }
}
