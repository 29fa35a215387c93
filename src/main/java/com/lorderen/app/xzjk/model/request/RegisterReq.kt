/*
 * Serializable registration request in which every field is a nullable String that starts at null,
 * covering mobile, code, password, channel, external channel id, OS type and device id.
 */
package com.lorderen.app.xzjk.model.request

import java.io.Serializable

class RegisterReq : Serializable {
    var mobile: String? = null
    var code: String? = null
    var password: String? = null
    var channel: String? = null
    var outChannelId: String? = null
    var osType: String? = null
    var deviceId: String? = null
}
