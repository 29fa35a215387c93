package com.alipay.mobile.h5container.api;

/**
 * Stand-in for the mPaaS Nebula H5SimplePlugin (not served): an H5Plugin that takes no action
 * until a subclass says so.
 */
public class H5SimplePlugin implements H5Plugin {
    @Override
    public void onPrepare(H5EventFilter filter) {
    }

    @Override
    public void onInitialize(H5CoreNode coreNode) {
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    @Override
    public void onRelease() {
    }
}
