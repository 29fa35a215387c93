/*
 * Receives the WeChat authorization result and, on success, sends the code to the activity's view
 * model as a bind request for the "wechat" account type.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import com.lorderen.trackbase.auth.AuthListener

class WechatAuthCallback(private val activity:AccountInfoPageActivity) : AuthListener {

    override fun onSuccess(authCode: String) {
        activity.mViewModel.bindThirdAccount("bind", authCode, "wechat")
    }

    override fun onError() {

    }

    override fun onCancel() {

    }
}
