package com.alipay.mobile.framework;

import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.h5container.service.H5ServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mPaaS framework's LauncherApplicationAgent (not served): the framework's
 * service registry. It holds the stand-in H5Service (Nebula pages over Android's WebView).
 */
public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private final MicroApplicationContext context = new MicroApplicationContext();

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return context;
    }

    public static class MicroApplicationContext {
        private final Map<String, Object> services = new HashMap<>();

        MicroApplicationContext() {
            services.put(H5Service.class.getName(), new H5ServiceImpl());
        }

        public synchronized Object findServiceByInterface(String name) {
            return services.get(name);
        }

        public synchronized void registerService(String name, Object service) {
            services.put(name, service);
        }
    }
}
