/*
 * Configures an HttpRequestDsl to run the top-level loadUserInfo fetch, with loadingType set to 0.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

 object  GetUserInfoRequest   : (HttpRequestDsl) -> Unit {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.onRequest = { loadUserInfo() }
        rxHttpRequest.loadingType = 0
    }
}
