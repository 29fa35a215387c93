package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionRegistry;

/**
 * Stand-in for the mPaaS kernel's RVExtensionService (not served): reaches the registry of
 * extensions named by Mriver.registerPoint.
 */
public interface RVExtensionService {
    ExtensionManager getExtensionManager();

    interface ExtensionManager {
        ExtensionRegistry getExtensionRegistry();
    }
}
