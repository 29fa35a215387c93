/*
 * Holds per-environment Properties for the open-platform SDK in a lazily created singleton.
 * loadAll must run before getProperty2. loadAll builds the test and prod Properties and registers
 * them in environmentProperties under OpenEnvironment.TEST and PROD. getProperty2 then finds the
 * table for OpenEnv's current environment and reads one key from it.
 */
package com.lorderen.trackbase.net;

import com.chinaums.opensdk.cons.OpenEnv;
import com.chinaums.opensdk.cons.OpenEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class EnvConfig {
    public static final String TAG = "opennettag";
    public static final String URL_KEY = "bcs.open.url";
    public static final String APP_ID = "";
    public static final String SECRET = "";
    public static final String PUBLIC_KEY = "";
    public static EnvConfig instance;
    public Properties prodProperties;
    public Properties testProperties;
    public Map<OpenEnvironment, Properties> environmentProperties = new HashMap<OpenEnvironment, Properties>();

    public static synchronized EnvConfig getInstance() {
        if (instance == null) {
            instance = new EnvConfig();
        }
        return instance;
    }

    /**
     * Reads id from the Properties for the current environment. If that environment has no entry,
     * because loadAll has not run or the environment is neither TEST nor PROD, properties is null
     * and this throws NullPointerException.
     */
    public static String getProperty2(String id) {
        EnvConfig endConfig = EnvConfig.getInstance();
        OpenEnvironment env = OpenEnv.getCurrentEnvironment();
        Properties properties = endConfig.environmentProperties.get(env);
        return properties.getProperty(id);
    }

    public static String getDefaultValue() {
        return "";
    }

    /**
     * Each call builds both Properties objects anew and overwrites the two map entries, so calling
     * it again drops any values set since the last call.
     */
    public void loadAll() {
        loadTest();
        loadProd();
        environmentProperties.put(OpenEnvironment.TEST, testProperties);
        environmentProperties.put(OpenEnvironment.PROD, prodProperties);
    }

    public final void loadProd() {
        prodProperties = new Properties();
        prodProperties.setProperty(APP_ID, "");
        prodProperties.setProperty(SECRET, "");
    }

    public final void loadTest() {
        testProperties = new Properties();
        testProperties.setProperty(APP_ID, "");
        testProperties.setProperty(SECRET, "");
    }
}
