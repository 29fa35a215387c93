/*
 * Loads the category list of the "life" column and its paged content, posting each result to
 * LiveData for the screen to observe. getLifeNews keeps pageIndex across calls, so a refresh must
 * come before any load-more. Both requests post an empty list when the server returns null or
 * nothing, so observers always get a value.
 */
package com.lorderen.app.xzjk.ui.main.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.HomeRepository
import com.lorderen.app.xzjk.model.request.QueryCategoryContentReq
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.model.response.QueryListColumnResp
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * 生活 viewmodel
 */
class CommonLifeViewModel : BaseViewModel() {
    var pageIndex = 1

    var categoryList = MutableLiveData<List<QueryListColumnResp>>()
    var lifeList = MutableLiveData<List<InformationContentRspData>>()

    /**
     * 分页获取分类内容列表
     */
    fun getLifeNews(
        isFirstInit: Boolean,
        isRefresh: Boolean,
        categoryCode: String,
        requestUrl:String
    ) {
        // The page changes before the request is sent. For example, a refresh followed by two
        // load-more calls asks for pages 1, 2 and 3. The index stays advanced even if the request
        // does not succeed.
        if(isRefresh){
            pageIndex = 1
        }else{
            pageIndex++
        }
        var req = QueryCategoryContentReq().apply {
            this.categoryCode = categoryCode
            this.columnCode = "life"
            this.pageCode = "homeLife"
            // Each page holds at most 10 records.
            this.pageSize = 10
            this.pageNum = pageIndex
        }
        rxHttpRequest {
            onRequest = {
                var data = CommonRepository.queryPageColumnCategoryContent(req).execute().records
                if(!data.isNullOrEmpty()){
                    // Only the latest page is posted, not the accumulated list, so the observer
                    // must append rows on load-more.
                    lifeList.postValue(data)
                }else{
                    lifeList.postValue(ArrayList())
                }
            }
            // The loading style depends on whether this is the first load.
            loadingType = if(isFirstInit)  2 else 0
            loadingMessage ="加载中..."
            requestCode = requestUrl
            isRefreshRequest = isRefresh
        }
    }


    /**
     * 查询栏目分类
     */
    fun queryListColumnCategory(columnCode:String,pageCode:String){
        rxHttpRequest {
            onRequest = {
                var data = HomeRepository.queryListColumnCategory(columnCode, pageCode).execute()
                if(if(data.isNullOrEmpty()) false else true){
                    categoryList.postValue(data)
                } else{
                    categoryList.postValue(ArrayList())
                }
            }
            loadingType = 2
        }
    }
}
