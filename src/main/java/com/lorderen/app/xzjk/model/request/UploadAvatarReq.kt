/*
 * Avatar upload payload holding one string in its base64 field, null until assigned.
 */
package com.lorderen.app.xzjk.model.request

class UploadAvatarReq {
    var base64: String? = null
}
