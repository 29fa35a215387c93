/*
 * Passes the Alipay auth code to the activity's view model as a bind request for the "alipay"
 * account type.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import com.lorderen.trackbase.alipay.AuthManager

class AlipayAuthCallback(private val activity: AccountInfoPageActivity) : AuthManager.AuthCallback {
    override fun onSuccess(authCode: String?) {
        activity.mViewModel.bindThirdAccount("bind", authCode, "alipay")
    }
}
