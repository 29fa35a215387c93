package com.alibaba.ariver.kernel.common;

import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mPaaS kernel's RVProxy (not served): a registry of the container's services by
 * interface. The container's own AppManager, environment and extension services are registered
 * from the start; Mriver.setProxy adds or replaces others.
 */
public class RVProxy {

    public interface LazyGetter<T> {
        T get();
    }

    private static final Map<Class<?>, Object> PROXIES = new HashMap<>();
    private static final Map<Class<?>, LazyGetter<?>> LAZY = new HashMap<>();

    static {
        PROXIES.put(AppManager.class, RVMain.appManager());
        PROXIES.put(RVEnvironmentService.class, RVMain.environment());
        PROXIES.put(RVExtensionService.class, RVMain.extensions());
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> clazz) {
        Object proxy = PROXIES.get(clazz);
        if (proxy == null && LAZY.containsKey(clazz)) {
            proxy = LAZY.remove(clazz).get();
            PROXIES.put(clazz, proxy);
        }
        return (T) proxy;
    }

    public static synchronized <T> void set(Class<T> clazz, T proxy) {
        LAZY.remove(clazz);
        PROXIES.put(clazz, proxy);
    }

    public static synchronized <T> void setLazy(Class<T> clazz, LazyGetter<T> getter) {
        PROXIES.remove(clazz);
        LAZY.put(clazz, getter);
    }
}
