package com.alipay.mobile.android.security.upgrade.service;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the mPaaS upgrade UpdatePackageManager (not served): where downloaded packages are
 * kept, one file per version.
 */
public class UpdatePackageManager {
    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();

    private volatile String downloadPath;
    private volatile Context context;

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The package file of that version; null while no download folder is set. */
    public String getUpgradeApkFilePath(String version) {
        if (downloadPath == null) {
            return null;
        }
        return new File(downloadPath, version + ".apk").getAbsolutePath();
    }

    public boolean isDownloaded(String version) {
        String path = getUpgradeApkFilePath(version);
        return path != null && new File(path).isFile();
    }
}
