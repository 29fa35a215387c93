/*
 * Fetches the question-type tree each time getProblemConfig is called and hands the whole list to
 * observers of feedbackProblemSuccess.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.request.FeedbackQuestionTypeReq
import com.lorderen.app.xzjk.model.response.FeedbackProblemResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * Loads the feedback question types (main classes with their subclasses) for the type picker.
 */
class FeedbackQuestionTypeViewModel : BaseViewModel() {

    val feedbackProblemSuccess = MutableLiveData<List<FeedbackProblemResponse>>()

    fun getProblemConfig() {
        rxHttpRequest {
            // The request is built with no arguments. The new list replaces any earlier value only
            // when await returns.
            onRequest = {
                feedbackProblemSuccess.value =
                    CommonRepository.getFeedbackQuestionType(FeedbackQuestionTypeReq()).await()
            }
            loadingType = 1
        }
    }
}
