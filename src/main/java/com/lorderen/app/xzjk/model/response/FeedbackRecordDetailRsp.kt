/*
 * Holds one feedback record's details, with replies as a nullable ReplyContent list rather than
 * the list entry's single reply string.
 */
package com.lorderen.app.xzjk.model.response

data class FeedbackRecordDetailRsp(
    val gmtCreate: String,
    val id: String,
    val problemClass: String,
    val problemClassName: String,
    val problemDetail: String,
    val problemImg: String,
    val problemSubclass: String,
    val problemSubclassName: String,
    val readStatus: String,
    val replyContentList: List<ReplyContent>?,
    val replyStatus: String
)
