/*
 * Mutable holder; every field starts null except time, which starts as an empty string.
 */
package com.lorderen.app.xzjk.model.response

/**
 * One comment on a content post. time is milliseconds since the epoch, sent as text.
 */
class InformationContentCommentRspData {
    var avatar: String? = null
    var nickname: String? = null
    var mobile: String? = null
    var content: String? = null
    var time: String = ""
}
