package com.mpaas.mriver.api.init;

/**
 * Stand-in for the mPaaS MriverInitParam (not served): options for Mriver.init.
 */
public class MriverInitParam {
    private boolean enableLog;

    public static MriverInitParam getDefault() {
        return new MriverInitParam();
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public MriverInitParam setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }
}
