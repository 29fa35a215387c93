/*
 * Exposes the library's IMSWebViewClient under this package, passing the given NetworkEngine
 * straight to the parent constructor and adding no behaviour of its own.
 */
package com.lorderen.trackbase.isecwebview;

import cn.com.infosec.mobile.webview.IMSWebViewClient;
import cn.com.infosec.mobile.webview.NetworkEngine;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class IsecWebViewClient extends IMSWebViewClient {
    public IsecWebViewClient(NetworkEngine networkEngine) {
        super(networkEngine);
    }
}
