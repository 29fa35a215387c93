/*
 * Holds fixed ride service addresses; both page URLs end in '?', ready for a query string.
 */
package com.lorderen.trackbase.config2

object YouOnBikeUrls {

    const val stageBaseUrl: String = "https://stageapi4.youonbike.com" // 测试环境 API 地址
    const val h5BaseUrl: String = "https://h5web.youonbike.com"      // H5 地址

    /**
     * Reading h5Url before its declaration works because its getter returns a compile-time
     * constant.
     */
    @JvmStatic
    val detailUrl: String = h5Url + "/rentBikeForCooperator/detail?" // 行程详情
    @JvmStatic
    val recordListUrl: String = h5Url + "/rentBikeForCooperator/recordList?" // 行程列表

    val h5Url: String
        get() = h5BaseUrl
}
