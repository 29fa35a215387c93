/*
 * Adapts a paged records list to BasePageResponse, answering paging questions from current and
 * total.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.trackbase.page.BasePageResponse

import java.util.ArrayList

data class CustomPageResponse<T>(
    var records: ArrayList<T>, var current: Int,
    var size: Int,
    var total: Int
) : BasePageResponse<T>() {
    override fun getPageData(): ArrayList<T> {
        return records
    }

    override fun hasMore(): Boolean {
        // Assumes ten records per page and ignores size; for example, current 2 and total 25 give
        // 20 < 25, so more remain.
        return (current) * 10 < total
    }

    override fun isEmpty(): Boolean {
        return records.isEmpty()
    }

    override fun isRefresh(): Boolean {
        // Treats page 1 as a refresh, so current counts pages from one.
        return current == 1
    }

}
