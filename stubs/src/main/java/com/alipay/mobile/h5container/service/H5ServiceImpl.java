package com.alipay.mobile.h5container.service;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;

/**
 * Part of the mPaaS Nebula stand-in (not served): the H5Service that the stand-in
 * LauncherApplicationAgent hands out; its pages are H5PageImpl.
 */
public class H5ServiceImpl implements H5Service {
    @Override
    public H5Page createPage(Activity activity, H5Bundle bundle) {
        return new H5PageImpl(activity, bundle);
    }
}
