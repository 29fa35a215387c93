/*
 * Two static switches are read on every call. debug and error print through android.util.Log and
 * then pass the same line to writeFile, which returns at once unless file logging is on; otherwise
 * it appends a timestamped level/tag line.
 */
package com.lorderen.trackbase.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The face SDK's log: debug lines only while the debug switch is on, errors always; with the file
 * switch on, every line printed is also appended to UmsFaceSdk/log.txt on external storage.
 */
public class LogUtil {
    /**
     * Volatile, so a switch set on one thread is seen by loggers on other threads without a lock.
     */
    private static volatile boolean logDebug;
    private static volatile boolean logFileDebug;

    public static void setLogDebug(boolean debug) {
        logDebug = debug;
    }

    public static void setLogFileDebug(boolean fileDebug) {
        logFileDebug = fileDebug;
    }

    public static void debug(String tag, String msg) {
        if (logDebug) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.d(tag, String.valueOf(msg));
            writeFile("D", tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        writeFile("E", tag, msg);
    }

    /**
     * Synchronized, so lines from concurrent callers are appended whole, one at a time.
     */
    private static synchronized void writeFile(String level, String tag, String msg) {
        if (!logFileDebug) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), "UmsFaceSdk/log.txt");
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        // Opened in append mode, and opened and closed again for every line.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A write failure is only logged, so callers never see an exception.
            Log.e("LogUtil", "log file not written", e);
        }
    }
}
