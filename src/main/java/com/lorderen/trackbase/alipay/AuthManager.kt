package com.lorderen.trackbase.alipay

import android.app.Activity
import com.alipay.sdk.app.OpenAuthTask

/**
 * Alipay sign-in through the Alipay SDK's OpenAuthTask (account authorisation). The auth code
 * comes back to the callback; a refused, cancelled or failed authorisation calls nothing.
 */
object AuthManager {
    /** The app's Alipay app id; the real one isn't in the source. */
    const val ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID"

    /** The scheme Alipay returns to after authorising. */
    private const val SCHEME = "xzjkalipayauth"

    interface AuthCallback {
        fun onSuccess(authCode: String?)
    }

    @JvmStatic
    fun startAlipayAuth(activity: Activity, callback: AuthCallback) {
        val params = mapOf(
            "url" to "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=$ALIPAY_APP_ID&scope=auth_user&state=init"
        )
        OpenAuthTask(activity).execute(SCHEME, OpenAuthTask.BizType.AccountAuth, params, { resultCode, _, bundle ->
            if (resultCode == OpenAuthTask.OK) {
                callback.onSuccess(bundle?.getString("auth_code"))
            }
        }, true)
    }
}
