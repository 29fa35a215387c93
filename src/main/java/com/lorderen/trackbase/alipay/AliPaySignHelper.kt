package com.lorderen.trackbase.alipay

import android.app.Activity
import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask

/**
 * Alipay's deduction signing (代扣签约) through the Alipay SDK: the server's signing string is handed
 * to the Alipay app, which comes back to the app's scheme when the user is done.
 */
object AliPaySignHelper {
    /** The scheme Alipay returns to after signing. */
    const val RETURN_SCHEME = "xzjkalipaysign"

    interface SignCallback {
        /** Alipay finished the signing page; result is its memo. */
        fun onSuccess(result: String?)
    }

    @JvmStatic
    fun sign(activity: Activity, signParams: String, callback: SignCallback?) {
        val params = hashMapOf("sign_params" to signParams)
        OpenAuthTask(activity).execute(RETURN_SCHEME, OpenAuthTask.BizType.Deduct, params,
            { resultCode: Int, memo: String?, _: Bundle? ->
                if (resultCode == OpenAuthTask.OK) {
                    callback?.onSuccess(memo)
                }
            }, true)
    }
}
