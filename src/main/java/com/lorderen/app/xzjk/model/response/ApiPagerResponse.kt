/*
 * Answers BasePageResponse's questions from the three fields: the page is datas, more pages follow
 * while over is false, and the page counts as a refresh only when offset is 0.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.trackbase.page.BasePageResponse

import java.util.ArrayList

/**
 * One page of article/list/{page}/json. Pages count from 0, so the first page is the one at
 * offset 0; over is set on the last page.
 */
data class ApiPagerResponse<T>(
    var datas: ArrayList<T>,
    var offset: Int,
    var over: Boolean
) : BasePageResponse<T>() {
    override fun getPageData(): ArrayList<T> {
        return datas
    }

    override fun hasMore(): Boolean {
        return !over
    }

    override fun isEmpty(): Boolean {
        return datas.isEmpty()
    }

    override fun isRefresh(): Boolean {
        return offset == 0
    }
}
