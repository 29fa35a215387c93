/*
 * Loads pages of articles from SetRepository into listData. pageIndex advances only after a fetch
 * has been assigned.
 */
package com.lorderen.app.xzjk.ui.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.SetRepository
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class PrivacyProtocolModel : BaseViewModel(){

    private var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<AriticleResponse>>()

    fun getCommonLifeList(isRefresh: Boolean, loadingXml:Boolean = false, requestUrl: String) {
        if (isRefresh) {
            // A refresh restarts at page 0, while a new model starts at 1. For example, a refresh
            // fetches page 0 and leaves pageIndex at 1.
            pageIndex = 0
        }
        rxHttpRequest {
            onRequest = {
                listData.value = SetRepository.getList(pageIndex).await()
                pageIndex++
            }
            // loadingXml selects the loading type, and requestUrl is passed on as the request
            // code.
            loadingType = if (loadingXml) 2 else 0
            loadingMessage = "加载中..."
            requestCode = requestUrl
            isRefreshRequest = isRefresh
        }
    }
}
