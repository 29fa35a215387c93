/*
 * Holds the feedback history state. Pages of records fetched by reply status go into listData, and
 * a single record's detail goes into feedbackRecordDetailData, both loaded through
 * CommonRepository.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.request.FeedbackListReq
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.app.xzjk.model.response.FeedbackListModel
import com.lorderen.app.xzjk.model.response.FeedbackRecordDetailRsp
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class FeedBackHistoryListModel : BaseViewModel() {

    /**
     * Next page to request. A refresh resets it to 1 and each successful load moves it on, so a
     * refresh followed by a load-more asks for pages 1 and then 2.
     */
    private var pageIndex = 1
    var listData = MutableLiveData<CustomPageResponse<FeedbackListModel>>()
    var feedbackRecordDetailData = MutableLiveData<FeedbackRecordDetailRsp>()

    fun getFeedbackList(isRefresh: Boolean, replyStatus: String) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                listData.value = CommonRepository.getFeedbackList(FeedbackListReq().apply {
                    this.replyStatus = replyStatus
                    pageNum = pageIndex
                }).await()
                pageIndex++
            }
            loadingType = if (isRefresh) 1 else 0
        }
    }


    fun getFeedbackRecordDetail(id: String) {
        rxHttpRequest {
            onRequest = {
                CommonRepository.getFeedbackRecordDetail(id).await().apply {
                    feedbackRecordDetailData.postValue(this)
                }
            }
            loadingType = 1
        }
    }
}
