/*
 * Passes download progress from the upgrade download library on to the default EventBus as
 * ApkDownloadEvent objects. The first integer marks the stage: 0 prepare, 1 progress, 2 finish, 3
 * cancel, 4 failed. The second integer is the progress value in onProgress and zero in every other
 * callback, so subscribers can follow the whole download from one event type.
 */
package com.lorderen.app.xzjk.widget.upgrade;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.lorderen.app.xzjk.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class AppDownloadCallback implements UpgradeDownloadCallback {

    @Override
    public void onLoadNotificationConfig(UpgradeDownloadRequest upgradeDownloadRequest) {
        // 关闭默认通知
        upgradeDownloadRequest.setShowDefaultNotification(false);
        // With both the default and the running notification turned off, the user sees the
        // download only through whatever handles the posted events.
        upgradeDownloadRequest.setShowRunningNotification(false);
    }

    @Override
    public void onCancel(UpgradeDownloadRequest upgradeDownloadRequest) {
        EventBus.getDefault().post(new EventMessage.ApkDownloadEvent(3,0));
    }

    @Override
    public void onFailed(UpgradeDownloadRequest upgradeDownloadRequest, int i, String s) {
        EventBus.getDefault().post(new EventMessage.ApkDownloadEvent(4,0));
    }

    @Override
    public void onFinish(UpgradeDownloadRequest upgradeDownloadRequest, String apkLocalPath) {
        EventBus.getDefault().post(new EventMessage.ApkDownloadEvent(2,0));
    }

    @Override
    public void onPrepare(UpgradeDownloadRequest upgradeDownloadRequest) {
        EventBus.getDefault().post(new EventMessage.ApkDownloadEvent(0,0));
    }

    @Override
    public void onProgress(UpgradeDownloadRequest upgradeDownloadRequest, int progress) {
        EventBus.getDefault().post(new EventMessage.ApkDownloadEvent(1,progress));
    }

}
