/*
 * Holds one public static mutable flag, sKeepSaveInstance, which starts as true and any caller can
 * change.
 */
package com.mpaas.mriver.integration.config;

import androidx.annotation.Keep;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver", BundleName = "com-mpaas-mriver-mriver")
@Keep
public class MriverInitConfig {
    public static boolean sKeepSaveInstance = true;
}
