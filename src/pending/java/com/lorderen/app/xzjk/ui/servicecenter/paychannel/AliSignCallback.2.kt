package com.lorderen.app.xzjk.ui.servicecenter.paychannel

import com.lorderen.trackbase.alipay.AliPaySignHelper

class AliSignCallback : AliPaySignHelper.SignCallback {

    /**
     * The result is ignored; the sign state is learned by polling instead.
     */
    override fun onSuccess(result: String?) {
    }
}
