package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/**
 * Stand-in for the CCB net-pay SDK's CcbPayAliPlatform (not served): a CCB order paid through
 * Alipay; see CcbPayPlatform for what paying does here.
 */
public class CcbPayAliPlatform extends CcbPayPlatform {

    private CcbPayAliPlatform(Builder builder) {
        super(builder.activity, builder.listener, builder.params);
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayAliPlatform(this);
        }
    }
}
