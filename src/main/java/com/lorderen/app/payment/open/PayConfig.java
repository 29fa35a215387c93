/*
 * Holds the payment module's settings: server base addresses, auth path, platform code, WeChat app
 * id, loading and result page switches, theme style and environment. Outside code can only read an
 * instance. It is filled by PayConfig.Builder, whose applyConfig copies every builder field
 * across, while the public no-argument constructor gives nulls, false and zero. Payment keeps the
 * active instance and checks authPath and platCode before it opens the cashier or requests auth.
 */
package com.lorderen.app.payment.open;

import androidx.annotation.StyleRes;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.util.LogUtil;

public class PayConfig {
    private String paymentServerUrl;//地址的基地址
    private String authServerUrl;
    private String authPath;
    private String platCode;
    private String wxAppId;
    private boolean showLoading;
    private boolean needResultActivity;
    private boolean enableZeroWithPayChannel;
    private Class<?> resultActivity;
    private int style_2;

    private int environment;

    /**
     * Payment.init uses this constructor. Until a built config replaces it, needResultActivity is
     * false and the style is 0, whereas a fresh Builder gives true and R.style.BDPayDefault.
     */
    public PayConfig() {
    }

    public String getAuthServerUrl() {
        return authServerUrl;
    }

    public String getAuthPath() {
        return authPath;
    }

    public int getEnvironment() {
        return environment;
    }

    public boolean isEnableZeroWithPayChannel() {
        return enableZeroWithPayChannel;
    }

    public String getPaymentServerUrl() {
        return paymentServerUrl;
    }

    public String getPlatCode() {
        return platCode;
    }

    /**
     * Not a stored field: it reads the global LogUtil switch that Builder.enableLog sets at once,
     * so every config reports the same value.
     */
    public boolean isLogEnabled() {
        return LogUtil.isLogEnabled();
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isNeedResultActivity() {
        return needResultActivity;
    }

    public Class<?> getResultActivity() {
        return resultActivity;
    }

    public int getStyle() {
        return style_2;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public static class Builder {
        private String paymentServerUrl;//地址的基地址
        private String authServerUrl;
        private String authPath;
        private String platCode;
        private String wxAppId;
        /**
         * Builder defaults are: no loading dialog, result page on, enableZeroWithPayChannel off,
         * the default theme and environment 0.
         */
        private boolean showLoading = false;
        private boolean needResultActivity = true;
        private boolean enableZeroWithPayChannel = false;
        private int style_2 = R.style.BDPayDefault;
        private int environment = 0;
        private Class<?> resultActivity;

        public Builder setBasePath(String paymentServerUrl) {
            this.paymentServerUrl = paymentServerUrl;
            return this;
        }

        public Builder setEnvironment(int env) {
            this.environment = env;
            return this;
        }

        public Builder enableZeroWithPayChannel(boolean enableZeroWithPayChannel) {
            this.enableZeroWithPayChannel = enableZeroWithPayChannel;
            return this;
        }

        public Builder setAuthTokenBasePath(String authServerUrl) {
            this.authServerUrl = authServerUrl;
            return this;
        }

        public Builder setAuthTokenParameterPath(String authPath) {
            this.authPath = authPath;
            return this;
        }

        public Builder setPlatCode(String platCode) {
            this.platCode = platCode;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        /**
         *
         * 设置是否需要加载loading框，防止用户重复点击
         */
        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        /**
         * 默认开启
         * 是否需要结果页
         */
        public Builder setNeedResultActivity(boolean needResultActivity) {
            this.needResultActivity = needResultActivity;
            return this;
        }

        /**
         * 是否打开日志
         */
        public Builder enableLog(boolean enable) {
            // Takes effect at once and globally instead of being stored. It therefore applies even
            // if build is never called, and a later builder can switch logging off for everyone.
            LogUtil.setEnableLog(enable);
            LogUtil.i("Payment enableLog");
            return this;
        }

        public Builder setResultActivity(Class<?> resultActivity) {
            this.resultActivity = resultActivity;
            return this;
        }

        public Builder setStyle(@StyleRes int style_2) {
            this.style_2 = style_2;
            return this;
        }

        /**
         * 返回PayConfig对象
         */
        public PayConfig build() {
            // Each call makes a new PayConfig from the builder's current values. One builder can
            // produce several configs, and later setter calls do not change configs already built.
            PayConfig config = new PayConfig();
            applyConfig(config);
            return config;
        }

        /**
         * Public so that an existing config can be overwritten in place. It copies all eleven
         * fields, so a field added to PayConfig must also be added here, or built configs keep its
         * default.
         */
        public void applyConfig(PayConfig config) {
            config.paymentServerUrl = paymentServerUrl;
            config.authServerUrl = authServerUrl;
            config.authPath = authPath;
            config.platCode = platCode;
            config.wxAppId = wxAppId;
            config.showLoading = showLoading;
            config.needResultActivity = needResultActivity;
            config.style_2 = style_2;
            config.resultActivity = resultActivity;
            config.environment = environment;
            config.enableZeroWithPayChannel = enableZeroWithPayChannel;
        }
    }
}
