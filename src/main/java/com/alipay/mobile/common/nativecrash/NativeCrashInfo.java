/*
 * Extracts the signal details from native crash text: the text is split on newlines, the first
 * line that CrashSignalParser.isSignalLine accepts is handed to CrashSignalParser.parse, and the
 * result's fields are copied onto this object. The static parse wraps this so no Throwable escapes
 * to the caller.
 */
package com.alipay.mobile.common.nativecrash;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.crash.CrashSignalParser;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-logging", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class NativeCrashInfo {

    /**
     * Stays -1 when the text is empty, has no signal line, or its signal number does not parse as
     * an int.
     */
    private int signal = -1;    // see <linux/signal.h>
    private String signalDesc = null;
    private int code = -1;
    private String codeDesc = null;
    private String faultAddr = null;

    private void parseCrashText(String crashText) {
        if (TextUtils.isEmpty(crashText)) {
            return;
        }
        // signal 11:SIGSEGV, code 1:SEGV_MAPERR, fault addr 0x11
        // signal 11  (SIGSEGV), code 1  (SEGV_MAPERR), fault addr 0x11
        String[] lines = crashText.split("\n");
        String signalInfoStr = null;
        for (int i = 0; i < lines.length; i++) {
            if (CrashSignalParser.isSignalLine(lines[i])) {
                signalInfoStr = lines[i];
                // Only the first matching line is used; any later signal lines are ignored.
                break;
            }
        }
        if (!TextUtils.isEmpty(signalInfoStr)) {
            CrashSignalParser.Result result = CrashSignalParser.parse(signalInfoStr);
            this.signal = result.signal;
            this.signalDesc = result.signalDesc;
            this.code = result.code;
            this.codeDesc = result.codeDesc;
            this.faultAddr = result.faultAddr;
        }
    }

    public static NativeCrashInfo parse(String crashText) {
        NativeCrashInfo crashInfo = new NativeCrashInfo();
        try {
            crashInfo.parseCrashText(crashText);
        } catch (Throwable e) {
            // The failure is logged and the instance is still returned with its default values, so
            // callers always get a non-null object.
            LoggerFactory.getTraceLogger().warn("NativeCrashInfo", e);
        }
        return crashInfo;
    }

    public int getCrashSignal() {
        return signal;
    }
}
