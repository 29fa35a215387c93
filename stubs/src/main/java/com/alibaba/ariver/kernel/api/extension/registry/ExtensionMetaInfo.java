package com.alibaba.ariver.kernel.api.extension.registry;

import java.util.List;

/**
 * Stand-in for the mPaaS kernel's ExtensionMetaInfo (not served): an extension class name, its
 * group and the extension points it serves.
 */
public class ExtensionMetaInfo {
    public final String bundleName;
    public final String extensionClass;
    public final List<String> filter;

    public ExtensionMetaInfo(String bundleName, String extensionClass, List<String> filter) {
        this.bundleName = bundleName;
        this.extensionClass = extensionClass;
        this.filter = filter;
    }
}
