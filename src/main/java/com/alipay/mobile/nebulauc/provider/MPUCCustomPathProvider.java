/*
 * Declares three queries for an implementation to answer: two paths returned as strings and one
 * boolean flag, needShortestPath.
 */
package com.alipay.mobile.nebulauc.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebulauc", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebulauc")
public interface MPUCCustomPathProvider {

    String getUCVersionPath();

    boolean needShortestPath();

    String getContainerPath();
}
