/*
 * Adapts a CrashApi to the NativeCrashApi interface, forwarding each of the five calls with
 * unchanged arguments and returning the result of generateTraces as is.
 */
package com.alipay.mobile.common.nativecrash;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.uc.crashsdk.export.CrashApi;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-logging", Level = "lib", Product = ":android-phone-mobilesdk-logging")
class UcCrashApiAdapter implements NativeCrashApi {
    /**
     * The wrapped instance is fixed at construction; a null passed in is not checked and would
     * fail on the first forwarded call.
     */
    private final CrashApi crashApi;

    public UcCrashApiAdapter(CrashApi crashApi) {
        this.crashApi = crashApi;
    }

    @Override
    public void addHeaderInfo(String key, String value) {
        crashApi.addHeaderInfo(key, value);
    }

    @Override
    public boolean generateTraces(String path, long timeout) {
        return crashApi.generateTraces(path, timeout);
    }

    @Override
    public void onExit() {
        crashApi.onExit();
    }

    @Override
    public void setForeground(boolean isForeground) {
        crashApi.setForeground(isForeground);
    }

    @Override
    public void setNewInstall() {
        crashApi.setNewInstall();
    }
}
