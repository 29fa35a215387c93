package com.alipay.mobile.h5container.api;

/**
 * Stand-in for the mPaaS Nebula H5Plugin (not served): handles the page actions its filter names.
 * interceptEvent is asked first; an event it returns true for goes no further. Then handleEvent;
 * the first plugin that returns true has handled it.
 */
public interface H5Plugin {
    void onPrepare(H5EventFilter filter);

    void onInitialize(H5CoreNode coreNode);

    boolean interceptEvent(H5Event event, H5BridgeContext context);

    boolean handleEvent(H5Event event, H5BridgeContext context);

    void onRelease();
}
