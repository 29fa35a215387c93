package com.alipay.mobile.android.security.upgrade.download.normal;

/**
 * Stand-in for the mPaaS upgrade UpgradeDownloadRequest (not served): one package download and
 * whether it shows notifications (the stand-in shows none).
 */
public class UpgradeDownloadRequest {
    private final String url;
    private final String version;
    private boolean showDefaultNotification = true;
    private boolean showRunningNotification = true;

    public UpgradeDownloadRequest(String url, String version) {
        this.url = url;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isShowDefaultNotification() {
        return showDefaultNotification;
    }

    public void setShowDefaultNotification(boolean show) {
        this.showDefaultNotification = show;
    }

    public boolean isShowRunningNotification() {
        return showRunningNotification;
    }

    public void setShowRunningNotification(boolean show) {
        this.showRunningNotification = show;
    }
}
