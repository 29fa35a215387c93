/*
 * Loads the article list one page per call and publishes each page to listData; pageIndex persists
 * between calls, so each completed request moves the next call forward one page.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class CommonQuestionDetailModel : BaseViewModel() {

    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<AriticleResponse>>()

    fun getCommonLifeList(
        isRefresh: Boolean,
        loadingXml: Boolean = false,
        requestUrl: String
    ) {

        if (isRefresh) {
            // After a refresh, this call fetches page 0 and the next call fetches page 1.
            pageIndex = 0
        }

        //请求体方式
        rxHttpRequest {
            // listData is set before pageIndex advances; if await throws, neither line runs and
            // the same page is requested again.
            onRequest = {
                listData.value = UserRepository.getList(pageIndex).await()
                pageIndex ++
            }
            loadingType = if (loadingXml) 2 else 0
            loadingMessage = "加载中..."
            requestCode = requestUrl
            isRefreshRequest = isRefresh
        }

    }
}
