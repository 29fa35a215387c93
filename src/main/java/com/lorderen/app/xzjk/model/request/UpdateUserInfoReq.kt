/*
 * Profile-update payload with four nullable strings, each left null unless the caller sets it.
 */
package com.lorderen.app.xzjk.model.request

class UpdateUserInfoReq {
    var avatar: String? = null
    var birthday: String? = null
    var gender: String? = null
    var nickName: String? = null
}
