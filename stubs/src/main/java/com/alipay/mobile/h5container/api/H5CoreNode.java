package com.alipay.mobile.h5container.api;

/**
 * Stand-in for the mPaaS Nebula H5CoreNode (not served): a node (page) that H5 plugins are
 * registered with.
 */
public interface H5CoreNode {
    H5PluginManager getPluginManager();
}
