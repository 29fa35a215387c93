/*
 * Runs log reporting off the caller's thread. A static initialiser starts one dedicated
 * HandlerThread, and printLog posts each log's printLog call onto it, so logs are written one at a
 * time in posting order. sNeedReport is a global switch that drops logs before they are queued.
 */
package com.alipay.mobilelbs.biz.core.log;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * 日志代理管理
 *
 */
@Keep
public class LBSLogManager {

    private static final String TAG = "LBSLogAgentUtil";

    private static HandlerThread mLogHandlerThread;
    private static Handler mLogHandler;

    public static boolean sNeedReport = true;

    static {
        try {
            mLogHandlerThread = new HandlerThread(TAG);
            mLogHandlerThread.start();
            // If creating the thread or handler fails, mLogHandler stays null and every later
            // printLog call returns without logging.
            mLogHandler = new Handler(mLogHandlerThread.getLooper());
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().info(TAG, "error,msg=" + e.getMessage());
        }

    }

    /**
     * 在日志线程中异步打印日志
     *
     * @param log LBSBaseLocationLog
     */
    public static void printLog(final LBSBaseLocationLog log) {
        if (log == null) {
        	LoggerFactory.getTraceLogger().info(TAG, "printLog, log==null");
            return;
        }
        
        final Handler logHandler = mLogHandler;
        if (logHandler == null) {
            return;
        }
        if(!sNeedReport) {
            return;
        }
    	final LBSBaseLocationLog locationLog = log;
        logHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Catching here keeps one failing log from ending the shared log thread's work
                    // loop.
                    locationLog.printLog();
                } catch (Throwable e) {
                	LoggerFactory.getTraceLogger().error(TAG, "printLog", e);
                } 
            }
        });
    }

    public static Handler getmLogHandler() {
        return mLogHandler;
    }
}
