/*
 * Wraps one page of feedback entries in a mutable records list.
 */
package com.lorderen.app.xzjk.model.response

data class FeedbackListPageResponse(
    val records: MutableList<FeedbackListModel>
)
