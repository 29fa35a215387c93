package com.alibaba.ariver.kernel.api.extension.bridge;

/**
 * Stand-in for the mPaaS kernel's BridgeExtension (not served): a class whose @ActionFilter
 * methods are JS API actions, registered with MriverEngine.registerBridge.
 */
public interface BridgeExtension {
    void onInitialized();

    void onFinalized();
}
