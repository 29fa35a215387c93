/*
 * Pages through UserRepository.getList and publishes each page's response to listData. pageIndex
 * survives between calls: a refresh resets it to 0, and each fetch that completes advances it by
 * one.
 */
package com.lorderen.app.xzjk.ui.main.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * 生活 viewmodel
 */
class LifeViewModel : BaseViewModel() {
    private var pageIndex = 1
    var listData: MutableLiveData<ApiPagerResponse<AriticleResponse>> = MutableLiveData()

    /**
     * 分页获取内容列表
     */
    fun getCommonLifeList(isRefresh:Boolean,loadingXml:Boolean = false,requestUrl:String) {
        if(isRefresh){
            // If the first call is not a refresh, it asks for page 1, because pageIndex starts at
            // 1.
            pageIndex = 0
        }

        rxHttpRequest {
            onRequest = {
                listData.value = UserRepository.getList(pageIndex).execute()
                pageIndex += 1
            }
            loadingType = if(loadingXml){2}else{0}
            loadingMessage ="加载中..."
            requestCode = requestUrl
            isRefreshRequest = isRefresh
        }

    }
}
