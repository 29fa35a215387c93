/*
 * Keeps two values in one SharedPreferences file opened in multi-process mode so that separate
 * processes can coordinate: a task-removed timestamp and an activity-started flag. setTaskRemoved
 * stamps the time and clears the flag, setActivityStarted sets the flag and zeroes the time, and
 * resetActivityStarted only clears the flag. isInCooldownPeriod and shouldAllowService read both
 * values. scheduleDelayedCheck reruns shouldAllowService on the main thread five seconds later and
 * picks one of two callbacks. Every write uses commit, so the value is stored before the writing
 * method returns.
 */
package com.alipay.tianyan.mobilesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通过 SharedPreferences 共享 taskRemoved 和 activityStarted 状态
 * 任务被移除后的冷却期内，若 activity 未启动则阻止服务继续运行
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class TaskRemovedHelper {
    /**
     * Every method opens this same file name, so the service process and the app process read and
     * write one shared store.
     */
    public static final String SP_NAME = "tianyan_logging_service";

    /** 是否需要检测服务自启动*/
    public static boolean isOpenServiceSelfStartDetection(Context context) {
        // Reads a boolean from the manifest meta-data. Any failure is logged and yields false,
        // including a null metaData bundle when no meta-data is declared, which throws inside the
        // try. Detection therefore stays off unless the manifest turns it on.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getBoolean("open_service_self_start_detection", false);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TaskRemovedHelper", e);
        }
        return false;
    }

    public static final String KEY_TASK_REMOVED_TIME = "task_removed_time";
    public static final String KEY_ACTIVITY_STARTED = "activity_started";

    // 冷却期时长,30分钟
    public static final long TASK_REMOVED_COOLDOWN = 1800000L;

    /**
     * Bound to the main looper, so delayed checks run on the main thread whatever thread schedules
     * them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 记录 taskRemoved 时间
     */
    public static void setTaskRemoved(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit();
        long currentTime = System.currentTimeMillis();
        // The new timestamp and the cleared activity flag go out in one edit. Any activity start
        // recorded before the removal no longer counts.
        boolean success =
                editor.putLong(KEY_TASK_REMOVED_TIME, currentTime).putBoolean(KEY_ACTIVITY_STARTED, false).commit();
        LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "setTaskRemoved: time=" + currentTime + ", success=" + success);
    }

    /**
     * 判断是否在冷却期内
     */
    public static boolean isInCooldownPeriod(Context context, boolean checkActivityStart) {
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        boolean activityStarted = prefs.getBoolean(KEY_ACTIVITY_STARTED, false);
        // Every caller shown passes false, so this branch is skipped and only the timestamp
        // decides.
        if (checkActivityStart && activityStarted) {
            // activity 已启动，不在冷却期内
            LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "isInCooldownPeriod: activityStarted=true, not in cooldown");
            return false;
        }

        // activity 未启动，检查 taskRemoved 时间
        long removedTime = prefs.getLong(KEY_TASK_REMOVED_TIME, 0);
        // A stored 0 means no removal is recorded. The value may also have been cleared by
        // setActivityStarted or by an earlier expired check.
        if (removedTime <= 0) {
            return false;
        }

        // Example: removed at T and checked at T+10 min gives elapsed 600000, which is within
        // 1800000, so the result is true. Checked at T+31 min, elapsed is 1860000; that exceeds
        // the cooldown, so the stamp is cleared and the result is false.
        long elapsed = System.currentTimeMillis() - removedTime;
        if (elapsed > TASK_REMOVED_COOLDOWN) {
            // 冷却期已过，清除标记
            prefs.edit().putLong(KEY_TASK_REMOVED_TIME, 0).commit();
            LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "isInCooldownPeriod: cooldown ended, clear flag");
            return false;
        }

        LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "isInCooldownPeriod: in cooldown, taskRemovedTime=" + removedTime);
        return true;
    }

    /**
     * 判断是否允许被唤醒
     */
    public static boolean shouldAllowService(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);

        boolean activityStarted = prefs.getBoolean(KEY_ACTIVITY_STARTED, false);
        long removedTime = prefs.getLong(KEY_TASK_REMOVED_TIME, 0);

        LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "shouldAllowService: activityStarted=" + activityStarted + ", taskRemovedTime=" + removedTime);

        // There is no elapsed-time test here. A leftover stamp keeps disallowing until
        // isInCooldownPeriod clears an expired one or setActivityStarted zeroes it.
        if (activityStarted) {
            return true;
        }

        if (removedTime <= 0) {
            return true;
        }

        return false;
    }

    /**
     * 记录 activity 启动
     */
    public static void setActivityStarted(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit();
        // Setting the flag and zeroing the timestamp together ends any cooldown, both here and in
        // shouldAllowService.
        boolean success = editor.putBoolean(KEY_ACTIVITY_STARTED, true).putLong(KEY_TASK_REMOVED_TIME, 0).commit();
        // 清除 taskRemoved 标记
        LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "setActivityStarted: success=" + success);
    }

    /**
     * 重置 activity 启动标记
     */
    public static void resetActivityStarted(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit();
        // The timestamp is left as it is, so a pending removal stamp still counts after a reset.
        editor.putBoolean(KEY_ACTIVITY_STARTED, false).commit();
        LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "resetActivityStarted");
    }

    /**
     * 延迟检查结果回调
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
    public interface DelayedCheckCallback {
        void onAllow();

        void onDisallow();
    }

    /**
     * 启动延迟检查
     */
    public static void scheduleDelayedCheck(final Context context, final DelayedCheckCallback callback) {
        // State is read when the runnable fires, not when it is posted. If setActivityStarted runs
        // during the 5000 ms wait, the result becomes onAllow. The callback runs on the main
        // thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldAllowService(context)) {
                    LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "scheduleDelayedCheck: allow");
                    callback.onAllow();
                } else {
                    LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "scheduleDelayedCheck: disallow");
                    callback.onDisallow();
                }
            }
        }, 5000);
    }

}
