/*
 * Implements IMapsInitializer for the Baidu SDK, whose setup is a static call on SDKInitializer,
 * so no SDK instance is wrapped and the base class receives null. initialize forwards the context
 * and logs any Exception under TAG instead of throwing it. getVersion returns a fixed string.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import android.content.Context;

import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.baidu.mapapi.SDKInitializer;

public class MapsInitializerImpl extends BaiduMapSDKNode<SDKInitializer> implements IMapsInitializer<SDKInitializer> {

    private static final String TAG = "MapsInitializerImpl";

    public MapsInitializerImpl() {
        super(null);
    }

    @Override
    public void setExceptionLogger(IExceptionLogger logger) {

    }


    @Override
    public void initialize(Context context) {
        try {
            // Only Exception is caught here, so an Error thrown during SDK setup still propagates
            // to the caller.
            SDKInitializer.initialize(context);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    @Override
    public String getVersion() {
        return "7_5_4";
    }

    @Override
    public void disableCachedMapDataUpdate(boolean disable) {

    }

    @Override
    public void loadWorldVectorMap(boolean isVector) {

    }

    @Override
    public void loadWorldGridMap(boolean isGrid) {

    }

    @Override
    public void setDownloadCoordinateConvertLibrary(boolean download) {

    }
}
