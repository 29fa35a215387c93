/*
 * Sets up the open SDK's network manager each time initialize runs. It fills EnvConfig, selects
 * the current OpenEnv environment from Common.currentEnvironment, then builds and initializes an
 * OpenNetManager with this app's name, client type and version. Any exception thrown while
 * building or initializing is printed and swallowed, so callers get no failure signal.
 */
package com.lorderen.trackbase.net;

import android.content.Context;

import com.chinaums.face.sdk.config.Common;
import com.chinaums.opensdk.cons.OpenEnv;
import com.chinaums.opensdk.cons.OpenEnvironment;
import com.chinaums.opensdk.manager.OpenNetManager;

public class OpenNetInitializer {

    public static OpenNetInitializer instance;

    public static synchronized OpenNetInitializer getInstance() {
        if (instance == null) {
            instance = new OpenNetInitializer();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void initialize(Context context) {


        // Must come before the getProperty2 calls below, which read the map that loadAll fills.
        EnvConfig.getInstance().loadAll();
        // valueOf throws IllegalArgumentException if the string matches no OpenEnvironment
        // constant. This line sits outside the try, so that exception reaches the caller.
        OpenEnv.setCurrentEnvironment(OpenEnvironment.valueOf(Common.currentEnvironment));
        try {

            OpenNetManager.Builder builder = new OpenNetManager.Builder(context, EnvConfig.getDefaultValue()
                    , EnvConfig.getProperty2("")
                    , EnvConfig.getProperty2("")
            ).setAppName("FACESDK")
                    .setClientType("ANDROIDPHONE")
                    .setClientVersion("1.1.0");

            // Only TEST overrides the platform URL; every other environment keeps the builder's
            // default.
            if (OpenEnvironment.valueOf(Common.currentEnvironment) == OpenEnvironment.TEST) {

                //获取测试环境接口地址
                builder.setOpenPlatformUrl("https://test-api-open.chinaums.com/api-portal-phone");
            }
            builder.init();
            StringBuilder builder3 = new StringBuilder();
            builder3.append("builder: ");
            builder3.append(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
