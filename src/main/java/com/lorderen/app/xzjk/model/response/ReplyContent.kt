package com.lorderen.app.xzjk.model.response

/**
 * 留言回复内容
 */
data class ReplyContent(
    val gmtCreate: String,
    val id: String,
    val replyContent: String
)
