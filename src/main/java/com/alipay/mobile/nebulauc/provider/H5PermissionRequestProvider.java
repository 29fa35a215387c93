/*
 * Declares one boolean method that takes a map of permission strings and a callback which receives
 * a string map as its result.
 */
package com.alipay.mobile.nebulauc.provider;

import android.webkit.ValueCallback;

import androidx.annotation.Keep;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebulauc", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebulauc")
@Keep
public interface H5PermissionRequestProvider {

    boolean generalPermissions(final Map<String, String> permissions, final ValueCallback<Map<String, String>> permissionsResultCallback);
}
