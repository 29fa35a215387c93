/*
 * Holds one feedback entry: problem category, detail, image, read and reply state; every field is
 * a non-null string except reserve.
 */
package com.lorderen.app.xzjk.model.response

data class FeedbackListModel(
    val gmtCreate: String,
    val id: String,
    val problemClass: String,
    val problemClassName: String,
    val problemDetail: String,
    val problemImg: String,
    val problemSubclass: String,
    val problemSubclassName: String,
    val readStatus: String,
    val replyStatus: String,
    val replyContent: String,
    val reserve: String?
)
