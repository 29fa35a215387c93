/*
 * Asks the base server to send an SMS to a given phone number.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object SmsRepository {
    fun sendSms(phone: String, smsType: String): SuspendAction<CommonResultResp> {
        // phone is sent as the mobile field, and smsType passes through unchecked.
        return RxHttp.postJson("xuzhou-base-server/sms/sendSms")
            .add("mobile", phone)
            .add("smsType", smsType)
            .toAwaitResponse<CommonResultResp>()
    }
}
