package com.alibaba.ariver.kernel.api.extension.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mPaaS kernel's ExtensionRegistry (not served): keeps the extensions registered
 * through Mriver.registerPoint. The stand-in container has no extension points to run them at.
 */
public class ExtensionRegistry {
    private final List<ExtensionMetaInfo> registered = new ArrayList<>();

    public synchronized void register(ExtensionMetaInfo info) {
        registered.add(info);
    }

    public synchronized List<ExtensionMetaInfo> getRegistered() {
        return new ArrayList<>(registered);
    }
}
