/*
 * Handed to AliPaySignHelper.sign by MetroPayChannelActivity.goAliSign as the sign callback.
 */
package com.lorderen.app.xzjk.ui.servicecenter.paychannel

import com.lorderen.trackbase.alipay.AliPaySignHelper

class AliSignCallback : AliPaySignHelper.SignCallback {

    override fun onSuccess(result: String?) {
    }
}
