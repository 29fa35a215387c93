/*
 * Declares two hooks that each receive a UCClient and return a boolean.
 */
package com.alipay.mobile.nebulauc.provider;

import android.webkit.ValueCallback;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.uc.webview.export.extension.UCClient;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebulauc", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebulauc")
public interface MPUCClientProvider {

    /**
     * Also receives the URL and an array of untyped objects.
     */
    boolean shouldIntercept(UCClient client, final String url, Object[] interceptUnits);

    /**
     * Also receives a callback that takes a Boolean, apart from the boolean this method returns.
     */
    boolean showMediaPlayerMobileNetworkWarning(UCClient client, ValueCallback<Boolean> callback);

}
