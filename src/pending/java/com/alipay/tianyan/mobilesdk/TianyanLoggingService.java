/*
 * Replies to a Messenger request with a fixed response code. When the manifest flag enables
 * self-start detection, it also stops the service's own process after the app task is removed.
 * onTaskRemoved records the removal only while the framework reports background, then kills the
 * process. Later, onCreate, onBind or onStartCommand see the stamp through isInCooldownPeriod and
 * schedule a five-second check, which kills the process again unless an activity start was
 * recorded meanwhile. On the app side, resetTaskRemovedFlag clears the activity flag and registers
 * lifecycle callbacks. The first onActivityStarted after that writes the shared flag, which lifts
 * the cooldown for the service.
 */
package com.alipay.tianyan.mobilesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimitedService;

/**
 * 日志服务：响应主进程存活检查，并在任务被移除后的冷却期内阻止服务自启动
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class TianyanLoggingService extends OreoServiceUnlimitedService {

    /**
     * Request code a client sends in msg.what; it is the only code IncomingHandler answers.
     */
    public static final int REQ_CHECK_MAIN_PROCESS_ALIVE = 1;

    /**
     * Code of the message sent back to the requester's replyTo.
     */
    public static final int RES_MAIN_PROCESS_ALIVE = 1000;

    /**
     * onBind hands out this messenger's binder. Its IncomingHandler is built with the service
     * instance and uses the looper of the thread that constructs it.
     */
    private final Messenger messenger = new Messenger(new IncomingHandler());

    /**
     * Set only in onDisallow. Once true, onBind returns null and onStartCommand returns before any
     * further cooldown check.
     */
    private volatile boolean shouldStop = false;

    /**
     * These static fields belong to whichever process calls resetTaskRemovedFlag. appContext stays
     * null until then, so markActivityStarted does nothing before that call.
     */
    private static volatile Context appContext;
    private static volatile boolean lifecycleRegistered = false;
    /**
     * Lets only the first onActivityStarted after each reset write to preferences.
     */
    private static volatile boolean firstActivityStarted = false;

    @Override
    public IBinder onBind(Intent intent) {

        // With detection off, the binder is always returned and none of the cooldown logic runs.
        if (!TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            return messenger.getBinder();
        }

        if (shouldStop) {
            LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onBind: should stop");
            // Gives the binding client no messenger to send requests to.
            return null;
        }

        // Passing false means only the timestamp decides here; the activity flag is consulted
        // later, inside the delayed check.
        boolean inCooldown = TaskRemovedHelper.isInCooldownPeriod(this, false);
        if (inCooldown) {
            // Binding is not refused now; the binder is still returned and the decision waits five
            // seconds.
            scheduleCooldownCheck();
        }

        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        // onCreate, onBind and onStartCommand can each schedule a check, so several may be pending
        // at once; any that disallows kills the process.
        if (TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            boolean inCooldown = TaskRemovedHelper.isInCooldownPeriod(this, false);
            if (inCooldown) {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onCreate: in cooldown, schedule delayed check");
                scheduleCooldownCheck();
            }
        }

        super.onCreate();
        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            if (shouldStop) {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onStartCommand: should stop");
                return START_NOT_STICKY;
            }

            boolean inCooldown = TaskRemovedHelper.isInCooldownPeriod(this, false);
            if (inCooldown) {
                scheduleCooldownCheck();
            }
        }

        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onStartCommand");
        // Returned on every path; it tells the system not to recreate the service after its
        // process is killed with no pending start intents.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (!TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            return;
        }
        // 如果不在后台，不记录 taskRemoved 标记
        boolean isBackground = TianyanLoggingDispatcher.sIsFrameworkBackground;
        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onTaskRemoved: isBackground=" + isBackground);
        if (!isBackground) {
            return;
        }
        // The stamp is committed before the process is killed, so the next start of the service
        // finds it.
        TaskRemovedHelper.setTaskRemoved(this);
        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onTaskRemoved: kill process");

        // 停止自己
        stopSelf();
        // 杀死进程
        Process.killProcess(Process.myPid());
        super.onTaskRemoved(rootIntent);
    }


    /**
     * This does nothing until resetTaskRemovedFlag has stored appContext.
     */
    private static void markActivityStarted() {
        if (appContext == null) {
            return;
        }
        TaskRemovedHelper.setActivityStarted(appContext);
    }

    /**
     * The empty onAllow leaves the service running with no state changed.
     */
    private void scheduleCooldownCheck() {

        TaskRemovedHelper.scheduleDelayedCheck(this, new TaskRemovedHelper.DelayedCheckCallback() {
            @Override
            public void onAllow() {

            }

            @Override
            public void onDisallow() {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onDisallow");
                // 冷却期内 activity 未启动，拒绝
                // 阻止服务继续运行
                shouldStop = true;
                // 停止自己, 杀死进程
                stopSelf();
                Process.killProcess(Process.myPid());
            }
        });

    }


    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
    public static class IncomingHandler extends Handler {
        private IncomingHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            LoggerFactory.getTraceLogger().info("TianyanLoggingService", "IncomingHandler handleMessage: " + msg.what);
            switch (msg.what) {
                // The reply goes to msg.replyTo. A request without replyTo throws inside the try
                // and is only logged.
                case REQ_CHECK_MAIN_PROCESS_ALIVE:
                    Message message = Message.obtain(null, RES_MAIN_PROCESS_ALIVE);
                    try {
                        msg.replyTo.send(message);
                        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "IncomingHandler reply msg: " + message.what);
                    } catch (Throwable tr) {
                        LoggerFactory.getTraceLogger().error("TianyanLoggingService", "IncomingHandler reply error", tr);
                    }
                    break;
                default:
                    // Other codes fall through to Handler's default handling, which does nothing.
                    super.handleMessage(msg);

            }
        }
    }

    /**
     * Intended to be called from the app process. When detection is on, it stores the context,
     * clears both the local and the shared activity-started flags so that a new start must be seen
     * again, and registers lifecycle callbacks.
     */
    public static void resetTaskRemovedFlag(Context context) {
        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "resetTaskRemovedFlag:" + TaskRemovedHelper.isOpenServiceSelfStartDetection(context));
        if (!TaskRemovedHelper.isOpenServiceSelfStartDetection(context)) {
            return;
        }

        // Storing the application context rather than the given one keeps this static field from
        // holding a shorter-lived context.
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }

        firstActivityStarted = false;
        TaskRemovedHelper.resetActivityStarted(appContext);

        registerLifecycleCallbacks(context);
    }

    private static void registerLifecycleCallbacks(Context context) {
        // Registration happens at most once per process. Later resets still work, because the
        // existing callback checks firstActivityStarted, which each reset sets back to false.
        if (lifecycleRegistered) {
            return;
        }
        try {
            Application app;
            if (context instanceof Application) {
                app = (Application) context;
            } else {
                // If the application context is not an Application, the cast throws. The catch
                // below logs it and leaves lifecycleRegistered false, so a later call tries again.
                app = (Application) context.getApplicationContext();
            }
            if (app == null) {
                LoggerFactory.getTraceLogger().warn("TianyanLoggingService", "registerActivityLifecycleCallbacks: app is null");
                return;
            }

            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if (!firstActivityStarted) {
                        firstActivityStarted = true;
                        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onActivityStarted");
                        markActivityStarted();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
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
                }
            });
            // Set only after registration succeeds.
            lifecycleRegistered = true;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TianyanLoggingService", "registerActivityLifecycleCallbacks error", e);
        }
    }

}
