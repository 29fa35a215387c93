/*
 * Holds two static switches that gate logging calls: i methods proceed only when enableLog is set
 * (off by default), and d methods only when debug is set (on by default). Both pass to info, which
 * splits messages longer than 4000 bytes into pieces that end at a line feed where one exists.
 */
package com.lorderen.app.payment.util;

public class LogUtil {
    private static final String tag = "paymentsdk";
    private static boolean debug = true;
    private static boolean enableLog;
    private static final int CHUNK_SIZE = 4000;

    public LogUtil() {
    }

    public static boolean isLogEnabled() {
        return enableLog;
    }

    public static void setDebug(boolean v) {
        debug = v;
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    /**
     * The one-argument forms use the fixed tag and go through the three-argument overloads, so the
     * same switch applies.
     */
    public static void i(String msg) {
        i("paymentsdk", msg, null);
    }

    public static void d(String msg) {
        d("paymentsdk", msg, null);
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            info(tag, msg, null);
        }

    }

    public static void d(String tag, String msg) {
        if (debug) {
            info(tag, msg, null);
        }

    }

    public static void i(String tag, String msg, Throwable tr) {
        if (enableLog) {
            info(tag, msg, tr);
        }

    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debug) {
            info(tag, msg, tr);
        }

    }

    public static void i(String tag, Throwable tr) {
        if (enableLog) {
            info(tag, "", tr);
        }

    }

    public static void info(String tag, String msg, Throwable tr) {
        if (msg != null) {
            try {
                // Splitting counts bytes in the platform default charset; messages of 4000 bytes
                // or fewer are not split.
                byte[] msgByte = msg.getBytes();
                int len = msgByte.length;
                if (len > 4000) {
                    int start;
                    int end;
                    // split the message into chunks, preferably at line feeds
                    for(start = 0; start < len - 4000; start = end) {
                        end = lastIndexOfLF(msgByte, start);
                        int l = end - start;
                        new String(msgByte, start, l);
                        if (l < 4000) {
                            ++end;
                        }
                    }

                    // The loop stops once fewer than 4001 bytes remain, so this tail is at most
                    // 4000 bytes.
                    if (len > start) {
                        int l = len - start;
                        new String(msgByte, start, l);
                    }
                }
            } catch (Exception e) {
                printStackTrace(e);
            }

        }
    }

    /**
     * Inside info's loop ret is always start+4000, so the scan covers start+1 through start+4000
     * and never start itself; any piece is then at least one byte, and the loop always advances.
     */
    private static int lastIndexOfLF(byte[] value, int start) {
        int ret = Math.min(start + 4000, value.length - 1);

        for(int i = ret; i > ret - 4000; --i) {
            if (value[i] == "\n".getBytes()[0]) {
                return i;
            }
        }

        return ret;
    }

    public static void printStackTrace(Exception e) {
    }
}
