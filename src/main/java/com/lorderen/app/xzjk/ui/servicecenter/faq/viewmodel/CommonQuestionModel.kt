/*
 * Fetches the article list page by page for observers of listData, with pageIndex kept across
 * calls so that each completed request makes the next call fetch the following page.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class CommonQuestionModel : BaseViewModel() {

    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<AriticleResponse>>()

    fun getCommonLifeList(
        isRefresh: Boolean,
        loadingXml: Boolean = false,
        requestUrl: String
    ) {

        if (isRefresh) {
            // A refresh restarts paging at 0, so this request loads page 0 and leaves pageIndex at
            // 1.
            pageIndex = 0
        }

        //请求体方式
        rxHttpRequest {
            // The increment follows the assignment, so a request whose await throws publishes
            // nothing and does not advance the page.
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
