/*
 * Loads paged article lists through UserRepository and publishes each fetched page in listData.
 * pageIndex carries the next page number from one getList call to the next, so each call depends
 * on the calls made before it.
 */
package com.lorderen.app.xzjk.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * 列表页面的 ViewModel
 */
class ListViewModel : BaseViewModel() {

    @JvmField
    var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<AriticleResponse>>()

    /**
     * 获取列表数据
     * @param isRefresh 是否是下拉刷新
     * @param isShowDialog 是否显示加载框
     */
    fun getList(isRefresh: Boolean, isShowDialog: Boolean = false) {
        if (isRefresh) {
            // A refresh restarts at page 0. For example, a refresh requests page 0 and leaves
            // pageIndex at 1, so the next load-more requests page 1.
            pageIndex = 0
        }
        rxHttpRequest {
            // pageIndex is raised only after execute returns. If execute throws, the increment is
            // skipped and a retry asks for the same page.
            onRequest = {
                listData.value = UserRepository.getList(pageIndex).execute()
                pageIndex++
            }

            // 2: 显示加载框, 0: 不显示
            loadingType = if (isShowDialog) 2 else 0
            loadingMessage = "加载中..."
            requestCode = "xuzhou-base-server/article/list/%1\$d/json"
            isRefreshRequest = isRefresh
        }
    }
}
