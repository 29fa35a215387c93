/*
 * Paged request for a category's content, addressed by page, column and category codes that start
 * null. pageNum and pageSize are Int fields inferred from their 0 initial values.
 */
package com.lorderen.app.xzjk.model.request

class QueryCategoryContentReq {
    /**
     * 页面唯一标识
     */
    var pageCode: String? = null

    /**
     * 分栏唯一标识
     */
    var columnCode: String? = null

    /**
     * 分类唯一编码
     */
    var categoryCode: String? = null

    /**
     * 页号
     */
    var pageNum = 0

    /**
     * 页面内容分页大小
     */
    var pageSize = 0
}
