package com.alipay.mobile.h5container.api;

import android.os.Bundle;

/**
 * Stand-in for the mPaaS Nebula H5Bundle (not served): the start params of an H5 page; "url" is
 * the address it loads.
 */
public class H5Bundle {
    private Bundle params = new Bundle();

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params == null ? new Bundle() : params;
    }
}
