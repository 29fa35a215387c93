package com.mpaas.mriver.integration.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mPaaS MRInherentConfig (not served): the container's settings by key.
 */
public class MRInherentConfig {
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static synchronized void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static synchronized String getConfig(String key) {
        return CONFIG.get(key);
    }
}
