/*
 * Holds seven nullable String fields, all null until the caller sets them.
 */
package com.lorderen.app.xzjk.model.request

/**
 * desc :鉴权
 */
class CertifyUserReq {

    var fullName: String? = null
    var identityCard: String? = null
    var mobile: String? = null
    var password: String? = null
    var verifyCode: String? = null
    var scene: String? = null
    var type: String? = null
}
