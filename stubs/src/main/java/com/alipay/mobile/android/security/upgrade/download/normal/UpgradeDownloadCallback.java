package com.alipay.mobile.android.security.upgrade.download.normal;

/**
 * Stand-in for the mPaaS upgrade UpgradeDownloadCallback (not served): told how a package
 * download goes.
 */
public interface UpgradeDownloadCallback {
    void onLoadNotificationConfig(UpgradeDownloadRequest request);

    void onPrepare(UpgradeDownloadRequest request);

    void onProgress(UpgradeDownloadRequest request, int progress);

    void onFinish(UpgradeDownloadRequest request, String apkLocalPath);

    void onFailed(UpgradeDownloadRequest request, int code, String message);

    void onCancel(UpgradeDownloadRequest request);
}
