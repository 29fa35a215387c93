/*
 * Paged feedback list request with an optional reply status filter.
 */
package com.lorderen.app.xzjk.model.request

class FeedbackListReq {
    /**
     * Paging starts at page 0 with 10 items per page unless the caller overrides either value.
     */
    var pageNum: Int = 0
    var pageSize: Int = 10
    // 反馈状态
    var replyStatus: String? = null
}
