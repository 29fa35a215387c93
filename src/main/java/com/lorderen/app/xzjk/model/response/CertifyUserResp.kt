/*
 * Holds the single access key returned when certifying a user.
 */
package com.lorderen.app.xzjk.model.response

data class CertifyUserResp(
    var accessKey: String
)
