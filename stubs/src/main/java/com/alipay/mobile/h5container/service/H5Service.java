package com.alipay.mobile.h5container.service;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;

/**
 * Stand-in for the mPaaS Nebula H5Service (not served): makes H5 pages. The host reaches it with
 * LauncherApplicationAgent...findServiceByInterface(H5Service.class.getName()).
 */
public interface H5Service {
    H5Page createPage(Activity activity, H5Bundle bundle);
}
