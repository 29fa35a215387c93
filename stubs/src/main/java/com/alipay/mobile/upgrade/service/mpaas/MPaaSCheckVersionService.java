package com.alipay.mobile.upgrade.service.mpaas;

import android.app.Activity;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

/**
 * Stand-in for the mPaaS upgrade MPaaSCheckVersionService (not served): its callback is told how
 * a version check went.
 */
public interface MPaaSCheckVersionService {

    interface MPaaSCheckCallBack {
        void startCheck();

        void isUpdating();

        void showUpgradeDialog(Activity activity, ClientUpgradeRes res, boolean forceUpdate);

        void alreadyDownloaded(Activity activity, ClientUpgradeRes res, boolean forceUpdate);

        void dealHasNoNewVersion(Activity activity, ClientUpgradeRes res);

        void dealDataInValid(Activity activity, ClientUpgradeRes res);

        void onLimit(Activity activity, ClientUpgradeRes res, String msg);

        void onException(Throwable throwable);
    }
}
