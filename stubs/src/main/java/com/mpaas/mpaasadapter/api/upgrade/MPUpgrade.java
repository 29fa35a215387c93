/*
 * Keeps the callbacks of the mPaaS upgrade API but answers checks from the static test answer
 * rather than a server. With no callback set, checkNewVersion only sets the context. update
 * downloads on its own thread into a ".part" file that replaces the package path only once
 * complete, and an I/O error deletes that file before onFailed.
 */
package com.mpaas.mpaasadapter.api.upgrade;

import android.app.Activity;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the mPaaS MPUpgrade (not served). A version check asks the mPaaS upgrade server,
 * which can't be had here: unless a test has said what the server answers (setCheckAnswer), the
 * check ends in onException. update really downloads the offered package from its downloadURL
 * into the download folder.
 */
public class MPUpgrade {

    private static volatile boolean answered;
    private static volatile ClientUpgradeRes answer;
    private static volatile boolean answerForce;

    private MPaaSCheckVersionService.MPaaSCheckCallBack callback;

    /**
     * For tests: what the upgrade server answers from now on. A null res means "no new version";
     * otherwise res is offered, as a forced update when forceUpdate is true.
     */
    public static void setCheckAnswer(ClientUpgradeRes res, boolean forceUpdate) {
        answer = res;
        answerForce = forceUpdate;
        answered = true;
    }

    /** For tests: back to no upgrade server. */
    public static void clearCheckAnswer() {
        answered = false;
        answer = null;
    }

    public void setUpgradeCallback(MPaaSCheckVersionService.MPaaSCheckCallBack callback) {
        this.callback = callback;
    }

    public void setDownloadPath(String path) {
        UpdatePackageManager.getInstance().setDownloadPath(path);
    }

    public void checkNewVersion(Activity activity) {
        UpdatePackageManager.getInstance().setContext(activity);
        if (callback == null) {
            return;
        }
        callback.startCheck();
        if (!answered) {
            callback.onException(new IOException("no upgrade server here"));
            return;
        }
        ClientUpgradeRes res = answer;
        if (res == null) {
            callback.dealHasNoNewVersion(activity, null);
        } else if (UpdatePackageManager.getInstance().isDownloaded(res.upgradeVersion)) {
            callback.alreadyDownloaded(activity, res, answerForce);
        } else {
            callback.showUpgradeDialog(activity, res, answerForce);
        }
    }

    public void update(final ClientUpgradeRes res, final UpgradeDownloadCallback downloadCallback) {
        final UpgradeDownloadRequest request = new UpgradeDownloadRequest(res.downloadURL, res.upgradeVersion);
        downloadCallback.onLoadNotificationConfig(request);
        final String path = UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion);
        if (path == null || res.downloadURL == null || res.downloadURL.isEmpty()) {
            downloadCallback.onFailed(request, -1, "no download folder or address");
            return;
        }
        downloadCallback.onPrepare(request);
        new Thread(() -> download(request, new File(path), downloadCallback), "MPUpgrade-download").start();
    }

    private static void download(UpgradeDownloadRequest request, File target, UpgradeDownloadCallback downloadCallback) {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                downloadCallback.onFailed(request, status, "HTTP " + status);
                return;
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With no Content-Length (total -1) progress stays 0, so onProgress fires
                    // once; with total 20000 and full 8192-byte reads it reports 40, 81, then 100.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        downloadCallback.onProgress(request, progress);
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
            downloadCallback.onFinish(request, target.getAbsolutePath());
        } catch (IOException e) {
            part.delete();
            downloadCallback.onFailed(request, -1, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
