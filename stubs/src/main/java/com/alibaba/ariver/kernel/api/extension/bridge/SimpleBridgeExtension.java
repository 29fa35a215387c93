package com.alibaba.ariver.kernel.api.extension.bridge;

/**
 * Stand-in for the mPaaS kernel's SimpleBridgeExtension (not served): a BridgeExtension with
 * nothing to do on start and stop.
 */
public class SimpleBridgeExtension implements BridgeExtension {
    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
