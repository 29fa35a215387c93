/*
 * Builds property maps from JSON files under assets/debug_env: each file ending in .config is read
 * as text, parsed as a JSONObject, and its fields are copied into a fixed set of property keys by
 * buildProperties. All files are loaded together on the first getPropertiesByConfig call and
 * cached in a static map keyed by file name. Read or parse failures for a single file are logged
 * and that file is skipped.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-logging", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class AssetsConfigReader {

    /**
     * Null until the first lookup; once set it is never reloaded, even if it ended up empty.
     */
    private static Map<String, Map<String, String>> configs;

    private static Map<String, Map<String, String>> loadConfigs(Context context) {
        Map<String, Map<String, String>> configs = new HashMap<>();
        AssetManager assetManager = context.getAssets();
        try {
            // An IOException here returns the empty map, which the caller then caches for all
            // later lookups.
            String[] files = assetManager.list("debug_env");
            if (files == null || files.length == 0) {
                return configs;
            }
            for (String fileName : files) {
                if (!fileName.endsWith(".config")) {
                    continue;
                }
                String content = readAssetText(assetManager, "debug_env/" + fileName);
                if (content == null) {
                    LogUtil.e("AssetsConfigReader", "Failed to read file: " + fileName);
                    continue;
                }
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    Map<String, String> properties = buildProperties(jsonObject);
                    // Keys are the bare file name including its extension, e.g. "dev.config",
                    // without the debug_env/ prefix.
                    configs.put(fileName, properties);
                    LogUtil.d("AssetsConfigReader", "Loaded config: " + fileName);
                } catch (Exception e) {
                    LogUtil.e("AssetsConfigReader", "Failed to parse JSON from file: " + fileName, e);
                }
            }
            return configs;
        } catch (IOException e) {
            LogUtil.e("AssetsConfigReader", "Failed to access assets/debug_env/", e);
            return configs;
        }
    }

    /**
     * The context is only used on the first call; returns null when no config with that exact file
     * name was loaded.
     */
    public static Map<String, String> getPropertiesByConfig(Context context, String fileName) {
        if (configs != null) {
            return configs.get(fileName);
        } else {
            configs = loadConfigs(context);
            return configs.get(fileName);
        }
    }

    private static String readAssetText(AssetManager assetManager, String fileName) {
        try (InputStream inputStream = assetManager.open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is re-terminated with a newline, so line endings are normalised and
                // non-empty content always ends in one.
                content.append(line).append("\n");
            }
            return content.toString();
        } catch (IOException e) {
            LogUtil.e("AssetsConfigReader", "Error reading file: " + fileName, e);
            return null;
        }
    }

    /**
     * Maps JSON fields to the property names the rest of the program reads; some values are stored
     * under two names and some are built by joining fields, e.g. appId "A" and workspaceId "W"
     * give ALIPUSH_APPID "A-W".
     */
    private static Map<String, String> buildProperties(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("mobilegw.rpcVersion", "v2");
            map.put("agent.activity.layout", "init");
            // getString throws JSONException for a missing key, which ends the block; entries
            // added before that point stay in the returned map.
            map.put("mobilegw.appid", jsonObject.getString("appId"));
            map.put("AppId", jsonObject.getString("appId"));
            map.put("workspaceId", jsonObject.getString("workspaceId"));
            map.put("WorkspaceId", jsonObject.getString("workspaceId"));
            map.put("syncport", jsonObject.getString("syncport"));
            map.put("setting.logging.encryption.pubkey","MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpffOiYcozIfgIiaOPWsmfktv7Sl/9Af3mIgYz7vkTXoGq4iMN+t5BLV6KjddVEI/9oLtAYV8qx7FhFrUoi3smcYfX35ETPUiHi1gLizeXKVSRYhIm2kiDF5lGfDgcS7uJZvmKjbdYy/RphnH+WQvQyeEH+4rjYSkdhIRE2W52BwIDAQAB");
            map.put("syncserver", jsonObject.getString("syncserver"));
            map.put("logging.gateway", jsonObject.getString("logGW"));
            map.put("ALIPUSH_APPID", jsonObject.getString("appId") + "-" + jsonObject.getString("workspaceId"));
            map.put("rome.push.port", jsonObject.getString("pushPort"));
            map.put("rome.push.gw", jsonObject.getString("pushGW"));
            map.put("appKey", jsonObject.getString("appKey"));
            map.put("mobilegw.url", jsonObject.getString("rpcGW"));
            map.put("mpaasapi", jsonObject.getString("mpaasapi"));
            // Both agent keys get the package name with ".MockLauncherActivityAgent" appended,
            // e.g. "com.x" becomes "com.x.MockLauncherActivityAgent".
            map.put("agent.activity", jsonObject.getString("packageName") + ".MockLauncherActivityAgent");
            map.put("agent.application", jsonObject.getString("packageName") + ".MockLauncherActivityAgent");
            // A missing mrtcserver throws rather than skipping, but since it is the last field all
            // earlier entries are already in place; an empty value only leaves out artvc_ws_addr.
            if (jsonObject.getString("mrtcserver") != null && !TextUtils.isEmpty(jsonObject.getString("mrtcserver"))) {
                map.put("artvc_ws_addr", jsonObject.getString("mrtcserver"));
            }
        } catch (JSONException e) {
            LogUtil.e("AssetsConfigReader", "covertKey: " + e.getMessage());
        }
        return map;
    }
}
