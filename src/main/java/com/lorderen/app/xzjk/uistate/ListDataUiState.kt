package com.lorderen.app.xzjk.uistate

import java.util.ArrayList

/**
 * <p>
 * @description 分页信息的界面状态
 *
 * @param isSuccess  是否成功，true 表示成功，false表示失败
 * @param errMessage 请求失败后提示的信息，方便页面直接使用进行提示
 * @param isRefresh  是否为刷新请求
 * @param isEmpty    请求成功后，判断数据是否为空
 * @param hasMore    请求成功后，判断是否还有更多数据
 * @param isFirstEmpty 首次请求后，判断数据是否为空
 * @param listData   请求成功后得到的集合
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: ArrayList<T> = arrayListOf()
)
