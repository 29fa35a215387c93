/*
 * Response telling whether a mobile number is registered, as a mutable flag.
 */
package com.lorderen.app.xzjk.model.response

data class CheckMobileRegisterResp (
    var registered: Boolean
    )
