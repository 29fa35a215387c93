/*
 * Connects SmartRefreshLayout gestures to callbacks and applies paged results to a
 * BaseQuickAdapter, ending the matching refresh or load-more state.
 */
package com.lorderen.lib.mvvmhelper.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.page.BasePageResponse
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

/**
 * 分页数据请求成功：第一页替换列表并结束刷新，之后的页追加到列表末尾；没有更多时底部显示没有更多数据
 */
fun <T> BaseQuickAdapter<T, *>.loadListSuccess(page: BasePageResponse<T>, refreshLayout: SmartRefreshLayout) {
    // A refresh page replaces the whole list; any other page is appended after the items already
    // shown.
    if (page.isRefresh()) {
        setList(page.getPageData())
        refreshLayout.finishRefresh()
    } else {
        addData(page.getPageData())
    }
    // setNoMoreData(false) re-enables load-more after an earlier last page, for example when a
    // pull-to-refresh returns a first page that has more.
    if (page.hasMore()) {
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(false)
    } else {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
}

/**
 * 分页数据请求失败：结束刷新或加载更多，列表保持原样
 */
fun <T> BaseQuickAdapter<T, *>.loadListError(loadStatus: LoadStatusEntity, refreshLayout: SmartRefreshLayout) {
    // Passing false marks the gesture as failed; the adapter's data is not touched.
    if (loadStatus.isRefresh) {
        refreshLayout.finishRefresh(false)
    } else {
        refreshLayout.finishLoadMore(false)
    }
}
