/*
 * Builds one process-wide TinyAppConfig on first use; its constructor reads the "h5_inject_jst2"
 * string from RVConfigService and parses it into an AndroidT2Config. The two isCollect methods
 * reload that string whenever the parsed config is null or empty. They answer false if it is still
 * null or empty after the reload, and otherwise delegate. The URL-list getters do not reload; they
 * return a new empty JSONArray while no config exists.
 */
package com.mpaas.mriver.integration.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver", BundleName = "com-mpaas-mriver-mriver")
@Keep
public class TinyAppConfig {

    private static final String TAG = "TinyAppConfig";

    private AndroidT2Config androidT2Config = null;

    /**
     * An empty string leaves the current androidT2Config untouched, and parse or init errors are
     * only logged. The field is assigned before initConfig runs, so an exception from initConfig
     * still leaves the new object in place.
     */
    private void initAndroidT2Config(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = JSON.parseObject(config);
                androidT2Config = new AndroidT2Config(jsonObject);
                androidT2Config.initConfig();
            } catch (Exception e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * The reload repeats whenever the config is null or empty, so a missing or empty remote value
     * causes a config-service query on every call.
     */
    public boolean isCollectT2(String url, boolean isH5) {
        if (androidT2Config == null || androidT2Config.isEmpty()) {
            String config = RVProxy.get(RVConfigService.class).getConfig("h5_inject_jst2", "");
            initAndroidT2Config(config);
        }

        if (androidT2Config == null || androidT2Config.isEmpty()) {
            return false;
        }

        return androidT2Config.isCollectT2(url, isH5);
    }

    public boolean isCollectT2OnlineH5Page(String url) {
        if (androidT2Config == null || androidT2Config.isEmpty()) {
            String config = RVProxy.get(RVConfigService.class).getConfig("h5_inject_jst2", "");
            initAndroidT2Config(config);
        }

        if (androidT2Config == null || androidT2Config.isEmpty()) {
            return false;
        }

        return androidT2Config.isCollectT2OnlinePage(url);
    }

    private TinyAppConfig() {
        initTinyConfigInternal();
    }

    public static TinyAppConfig getInstance() {
        return TinyAppConfigInner.sInstance;
    }

    private void initTinyConfigInternal() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        String androidT2Str = configService.getConfig("h5_inject_jst2", "");
        initAndroidT2Config(androidT2Str);
    }

    /**
     * Returns a fresh empty array only when androidT2Config is null; an existing config is not
     * refreshed here, even if it is empty.
     */
    public JSONArray getT2PreloadUrls() {
        if (androidT2Config == null) {
            return new JSONArray();
        }
        return androidT2Config.getT2PreloadUrls();
    }

    public JSONArray getT2Urls() {
        if (androidT2Config == null) {
            return new JSONArray();
        }
        return androidT2Config.getT2Urls();
    }

    // Holder class: the singleton is created on first access
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver", BundleName = "com-mpaas-mriver-mriver")
    public static class TinyAppConfigInner {
        /**
         * The JVM initializes the holder class once, so concurrent first calls to getInstance all
         * receive this single instance.
         */
        public static TinyAppConfig sInstance = new TinyAppConfig();

        private TinyAppConfigInner() {}
    }
}
