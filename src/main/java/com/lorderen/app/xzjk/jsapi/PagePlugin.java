/*
 * An H5 container plugin that lets page JavaScript open a native page. onPrepare registers
 * bd_openNativePage on the event filter. handleEvent then passes the event's "url" parameter, the
 * current top activity and 0 to CommonJumpUtils.jumpToUrl.
 */
package com.lorderen.app.xzjk.jsapi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class PagePlugin extends H5SimplePlugin {
    public static final String bd_openNativePage = "bd_openNativePage";
    public static String[] actions = {"bd_openNativePage"};

    @Override
    public boolean handleEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        String action = h5Event.getAction();
        JSONObject param = h5Event.getParam();
        // Returning true marks the event as handled. Any other action returns false, so another
        // plugin can take it.
        if ("bd_openNativePage".equals(action)) {
            // No response is sent through the bridge context. A missing "url" key is passed on as
            // null from getString.
            CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), param.getString("url"), 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean interceptEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        return false;
    }

    @Override
    public void onInitialize(H5CoreNode h5CoreNode) {
        super.onInitialize(h5CoreNode);
    }

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        super.onPrepare(h5EventFilter);
        h5EventFilter.addAction("bd_openNativePage");
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }
}
