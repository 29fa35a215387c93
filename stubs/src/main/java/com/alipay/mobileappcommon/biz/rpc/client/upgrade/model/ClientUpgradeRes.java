package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

/**
 * Stand-in for the mPaaS upgrade RPC model ClientUpgradeRes (not served): what the upgrade server
 * offers: the newest version, the version to download, its notes and where to get the package.
 */
public class ClientUpgradeRes {
    public String newestVersion;
    public String upgradeVersion;
    public String guideMemo;
    public String downloadURL;
}
