/*
 * Serializable request carrying mobile, password and verify code, each a nullable String that
 * starts as null.
 */
package com.lorderen.app.xzjk.model.request

import java.io.Serializable

class ForgetPwdReq : Serializable {
    var mobile: String? = null
    var password: String? = null
    var verifyCode: String? = null
}
