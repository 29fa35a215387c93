package com.lorderen.app.xzjk.ui.servicecenter.paychannel

import com.lorderen.trackbase.alipay.AliPaySignHelper

/**
 * Ignores authCode. Sign status returns through the list reload and polling instead.
 */
class AliSignCallback : AliPaySignHelper.SignCallback {
    override fun onSuccess(authCode: String?) {}
}
