package com.lorderen.lib.mvvmhelper.ext

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 下拉刷新
 */
fun SmartRefreshLayout.refresh(onRefresh: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener { onRefresh() }
    return this
}

/**
 * 上拉加载更多
 */
fun SmartRefreshLayout.loadMore(onLoadMore: () -> Unit): SmartRefreshLayout {
    setOnLoadMoreListener { onLoadMore() }
    return this
}
