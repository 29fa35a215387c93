/*
 * Receives the results of a version check from the mPaaS check service and logs each one under the
 * "upgrade" tag. Five results are also posted to the default EventBus as their own EventMessage
 * type, so UI code can react without holding this callback: already downloaded, invalid data, no
 * new version, show the upgrade dialog and check started. isUpdating, onException and onLimit only
 * log.
 */
package com.lorderen.app.xzjk.widget.upgrade;

import android.app.Activity;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.lorderen.app.xzjk.event.EventMessage;
import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class UpgradeCallBack implements MPaaSCheckVersionService.MPaaSCheckCallBack {
    @Override
    public void alreadyDownloaded(Activity activity, ClientUpgradeRes res, boolean forceUpdate) {
        LogUtils.iTag("upgrade", "alreadyDownloaded");
        // Looks up the local APK path for res.upgradeVersion, so subscribers receive a file path
        // rather than the raw response.
        String filePath = UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion);
        EventBus.getDefault().post(new EventMessage.alreadyDownloaded(filePath, forceUpdate));
    }

    @Override
    public void dealDataInValid(Activity activity, ClientUpgradeRes res) {
        LogUtils.iTag("upgrade", "dealDataInValid");
        EventBus.getDefault().post(new EventMessage.dealDataInValid(res));
    }

    @Override
    public void dealHasNoNewVersion(Activity activity, ClientUpgradeRes res) {
        LogUtils.iTag("upgrade", "dealHasNoNewVersion");
        EventBus.getDefault().post(new EventMessage.dealHasNoNewVersion(res));
    }

    @Override
    public void showUpgradeDialog(Activity activity, ClientUpgradeRes res, boolean forceUpdate) {
        LogUtils.iTag("upgrade", "showUpgradeDialog");
        // forceUpdate travels with the response so the subscriber can tell a required upgrade from
        // an optional one.
        EventBus.getDefault().post(new EventMessage.showUpgradeDialog(res, forceUpdate));
    }

    @Override
    public void startCheck() {
        // 升级检查开始

        LogUtils.iTag("upgrade", "startCheck");
        EventBus.getDefault().post(new EventMessage.startCheck());
    }

    @Override
    public void isUpdating() {
        LogUtils.iTag("upgrade", "isUpdating");
    }

    @Override
    public void onException(Throwable throwable) {
        // If getMessage() returns null, string concatenation logs the text "null".
        LogUtils.iTag("upgrade", "onException:" + throwable.getMessage());
    }

    @Override
    public void onLimit(Activity activity, ClientUpgradeRes res, String msg) {
        LogUtils.iTag("upgrade", "onLimit:" + msg);
    }
}
