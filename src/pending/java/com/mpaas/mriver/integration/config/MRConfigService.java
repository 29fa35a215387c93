/*
 * Resolves configuration strings for the Ariver config service by trying three sources in a fixed
 * order: a registered MRConfigServiceProxy, then a registered MRCustomConfigProxy, then
 * MRInherentConfig. A null or empty answer counts as missing and falls through to the next source.
 * Every public getter goes through the synchronized doGetConfig, so lookups on one instance run
 * one at a time. The getter then returns its default when nothing was found, or converts the
 * string to a boolean or fastjson type. Each value found is also written to a per-instance map,
 * and only getConfigWithProcessCache reads that map back.
 */
package com.mpaas.mriver.integration.config;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver", BundleName = "com-mpaas-mriver-mriver")
public class MRConfigService implements RVConfigService {
    private static final String TAG = "MrAriverInt:MRConfigService";
    /**
     * Resolved lazily by getConfigService; once set, even to the null-answering fallback, it is
     * never looked up again.
     */
    private MRConfigServiceProxy mConfigServiceProxy;
    private MRCustomConfigProxy mCustomConfigProxy;
    /**
     * Static flags, set to true by getConfigService and getCustomConfig once each proxy is
     * resolved; nothing in this class clears them.
     */
    private static boolean sHasInitConfigService;
    private static boolean sHasInitCustomConfig;
    /**
     * Holds only non-empty values, because every caller of putConfigCache in this class checks for
     * emptiness first.
     */
    private Map<String, String> selfConfigCache = new ConcurrentHashMap();

    /**
     * Returns the first non-empty answer in priority order. For example, if the config service
     * gives "" and the custom proxy gives "false", the result is "false" and MRInherentConfig is
     * never asked. A null result means no source had a value.
     */
    private synchronized String doGetConfig(String key) {
        String config;
        MRConfigServiceProxy configService = this.getConfigService();
        config = configService.getConfig(key);
        if (!TextUtils.isEmpty(config)) {
            RVLogger.debug(TAG, "getConfig " + key + "=" + config + ", from configservice");
            return config;
        }
        config = getCustomConfig().getConfig(key);
        if (!TextUtils.isEmpty(config)) {
            RVLogger.debug(TAG, "getConfig " + key + "=" + config + ", from custom");
            return config;
        }
        config = MRInherentConfig.getConfig(key);
        if (!TextUtils.isEmpty(config)) {
            RVLogger.debug(TAG, "getConfig " + key + "=" + config + ", from inherent");
            return config;
        }
        return null;
    }

    /**
     * Fallback returned by getCustomConfig while RVProxy has no custom proxy; it answers null for
     * every key, so doGetConfig moves on to MRInherentConfig.
     */
    private final MRCustomConfigProxy mNullCustomConfigProxy = new MRCustomConfigProxy() {
        @Nullable
        @Override
        public String getConfig(String key) {
            return null;
        }
    };

    /**
     * If RVProxy.get still yields null, an anonymous proxy that answers null is cached, so RVProxy
     * is not consulted again for this instance.
     */
    private synchronized MRConfigServiceProxy getConfigService() {
        if (mConfigServiceProxy == null) {
            mConfigServiceProxy = RVProxy.get(MRConfigServiceProxy.class, true);
            if (mConfigServiceProxy == null) {
                mConfigServiceProxy = new MRConfigServiceProxy() {
                    @Nullable
                    @Override
                    public String getConfig(String key) {
                        return null;
                    }
                };
            }
            sHasInitConfigService = true;
        }
        return mConfigServiceProxy;
    }

    /**
     * Unlike getConfigService, a missing proxy is not cached: the fallback is returned and the
     * field stays null, so the next call asks RVProxy again.
     */
    private synchronized MRCustomConfigProxy getCustomConfig() {
        if (mCustomConfigProxy == null) {
            mCustomConfigProxy = RVProxy.get(MRCustomConfigProxy.class, true);
            if (mCustomConfigProxy == null) {
                return mNullCustomConfigProxy;
            }
            sHasInitCustomConfig = true;
        }
        return mCustomConfigProxy;
    }

    /**
     * 获取String类型的配置
     *
     * @param key          配置的key
     * @param defaultValue 默认值
     * @return 配置值
     */
    @Override
    public String getConfig(String key, String defaultValue) {
        // The elapsed time is logged in finally, so it is reported for default returns and for
        // exceptions alike.
        long startTime = SystemClock.elapsedRealtime();
        try {
            String value = doGetConfig(key);
            if (TextUtils.isEmpty(value)) {
                RVLogger.debug(TAG, "getConfig " + key + "=" + defaultValue + ", from default");
                return defaultValue;
            }
            putConfigCache(key, value);
            return value;
        } finally {
            RVLogger.debug(TAG, "getConfig " + key + ", cost: " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * 获取bool类型的配置
     * 如果获取的配置字符串为“true”、“True”或"TRUE"，值为true，否则为false(默认不区分大小写)
     *
     * @param key          配置的key
     * @param defaultValue 默认值
     * @return 配置值
     */
    @Override
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            String value = doGetConfig(key);
            if (TextUtils.isEmpty(value)) {
                RVLogger.debug(TAG, "getConfig " + key + "=" + defaultValue + ", from default");
                return defaultValue;
            }
            putConfigCache(key, value);
            // Boolean.parseBoolean ignores case and yields false for any other text. A stored "1"
            // or "yes" therefore returns false, not defaultValue; only a missing or empty value
            // returns the default.
            return Boolean.parseBoolean(value);
        } finally {
            RVLogger.debug(TAG, "getConfig " + key + " cost: " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * 获取JSONArray类型的配置
     *
     * @param key 配置的key
     * @return 配置值
     */
    @Override
    public JSONArray getConfigJSONArray(String key) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            String value = doGetConfig(key);
            if (TextUtils.isEmpty(value)) {
                RVLogger.debug(TAG, "getConfig " + key + "=null, from default");
                return null;
            }
            putConfigCache(key, value);
            // The raw string is cached before parsing, so it stays cached even if it is not a
            // valid JSON array.
            return JSONUtils.parseArray(value);
        } finally {
            RVLogger.debug(TAG, "getConfig " + key + " cost: " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * 获取JSONObject类型的配置
     *
     * @param key 配置的key
     * @return 配置值
     */
    @Override
    public JSONObject getConfigJSONObject(String key) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            String value = doGetConfig(key);
            if (TextUtils.isEmpty(value)) {
                RVLogger.debug(TAG, "getConfig " + key + "=null, from default");
                return null;
            }
            putConfigCache(key, value);
            return JSONUtils.parseObject(value);
        } finally {
            RVLogger.debug(TAG, "getConfig " + key + " cost: " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * Reads the process cache first and queries the sources only on a miss. A cached value keeps
     * being returned, even if the sources later change, until clearProcessCache runs.
     */
    @Override
    public String getConfigWithProcessCache(String key, String defaultValue) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            // ConcurrentHashMap.get throws NullPointerException on a null key, so null and empty
            // keys return defaultValue before the map is touched.
            if (TextUtils.isEmpty(key)) {
                RVLogger.debug(TAG, "getConfig " + key + "=" + defaultValue + ", from default");
                return defaultValue;
            }
            String value = selfConfigCache.get(key);
            if (!TextUtils.isEmpty(value)) {
                RVLogger.debug(TAG, "getConfig " + key + "=" + defaultValue + ", from cache");
                return value;
            }
            value = doGetConfig(key);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            putConfigCache(key, value);
            return value;
        } finally {
            RVLogger.debug(TAG, "getConfig " + key + " cost: " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * 获取String类型的配置，listener 不会被注册
     *
     * @param key          配置的key
     * @param defaultValue 默认值
     * @param listener     配置变更监听回调（未使用）
     * @return 配置值
     */
    @Override
    public String getConfig(String key, String defaultValue, OnConfigChangeListener listener) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            String value = doGetConfig(key);
            if (TextUtils.isEmpty(value)) {
                RVLogger.debug(TAG, "getConfig " + key + "=" + defaultValue + ", from default");
                return defaultValue;
            }
            putConfigCache(key, value);
            return value;
        } finally {
            RVLogger.debug(TAG, "getConfig " + key + " cost: " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    @Override
    public void clearProcessCache() {
        selfConfigCache.clear();
    }

    /**
     * Public, so outside callers can also seed the cache; ConcurrentHashMap throws
     * NullPointerException for a null key or value.
     */
    @Override
    public void putConfigCache(String key, String value) {
        selfConfigCache.put(key, value);
    }
}
