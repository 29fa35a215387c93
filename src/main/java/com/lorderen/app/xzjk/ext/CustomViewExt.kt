/*
 * Helpers that bind a SmartRefreshLayout's pull-to-refresh and load-more gestures to two
 * callbacks, push a paged ListDataUiState result into a BaseQuickAdapter, and paint a TextView's
 * text with a horizontal colour gradient.
 */
package com.lorderen.app.xzjk.ext

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.annotation.ColorRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lorderen.app.xzjk.uistate.ListDataUiState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 扩展函数
 */

fun <T> loadListData(
    data: ListDataUiState<T>,
    adapter: BaseQuickAdapter<T, *>,
    refresh: SmartRefreshLayout,
    firstEmpty: () -> Unit = {},
    firstError: (errorMsg: String) -> Unit = {},
    loadMoreError: (errorMsg: String) -> Unit = {}
) {
    // Both indicators are stopped first, so whichever gesture produced this result stops spinning
    // whether it succeeded or failed.
    refresh.finishRefresh()
    refresh.finishLoadMore()
    if (data.isSuccess) {
        // An empty refresh clears the list and calls firstEmpty; an empty load-more page keeps
        // the data already shown.
        if (data.isEmpty) {
            if (data.isRefresh) {
                adapter.setNewInstance(data.listData)
                firstEmpty()
            }
        } else {
            if (data.isRefresh) {
                adapter.setNewInstance(data.listData)
            } else {
                adapter.addData(data.listData)
            }
        }
    } else {
        // On failure the adapter is left untouched; isRefresh only chooses which error callback
        // gets errMessage.
        if (data.isRefresh) {
            firstError(data.errMessage)
        } else {
            loadMoreError(data.errMessage)
        }
    }
}

fun TextView.applyTextGradient(@ColorRes startColor: Int, @ColorRes endColor: Int) {
    val startColorValue = context.resources.getColor(startColor)
    val endColorValue = context.resources.getColor(endColor)
    // The gradient width is estimated as font size times character count; for example, 40px text
    // with 5 characters gives 200px.
    val textWidth = this.paint.textSize * text.length

    // The gradient runs left to right along the top edge, and CLAMP keeps endColor for any text
    // drawn past the estimated width.
    val shader = LinearGradient(
        0f, 0f, textWidth, 0f,
        startColorValue, endColorValue,
        Shader.TileMode.CLAMP
    )
    this.paint.shader = shader
    invalidate()
}

/**
 * One listener object handles both gestures, so the refresh and loadMore callbacks are registered
 * together.
 */
fun SmartRefreshLayout.bindRefreshLoadMore(refresh:()->Unit,loadMore:()->Unit){
     setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
        override fun onRefresh(refreshLayout: RefreshLayout) {
            refresh()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadMore()
        }
    } );
}
