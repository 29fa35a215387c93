/*
 * Loads the comment list for a content id and submits new comments, each through rxHttpRequest,
 * and publishes results through LiveData for the screen to observe. queryCommentList posts the
 * fetched list to listData. submitComment posts true to submitSuccess only after the repository
 * call's await() returns, so a failed submit posts nothing.
 */
package com.lorderen.app.xzjk.ui.main.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.NewsRepository
import com.lorderen.app.xzjk.model.response.InformationContentCommentRspData
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class NewsViewModel : BaseViewModel() {

    var listData: MutableLiveData<List<InformationContentCommentRspData>> = MutableLiveData()
    /**
     * Never posted false here, so each emission means one completed submission.
     */
    var submitSuccess = MutableLiveData<Boolean>()


    /**
     * 查询评论列表
     */
    fun queryCommentList(contentId: String) {
        rxHttpRequest {
            onRequest = {
                listData.postValue(NewsRepository.queryCommentList(contentId).await())
            }
            loadingType = 1
        }
    }

    /**
     * 提交评论
     */
    fun submitComment(contentId: String, commentContent: String) {
        rxHttpRequest {
            onRequest = {
                NewsRepository.submitComment(
                    contentId,
                    commentContent
                ).await()
                submitSuccess.postValue(true)
            }
            loadingType = 1
        }
    }
}
