/*
 * Runs the feedback form's two server calls through rxHttpRequest with the same loadingType. Each
 * call writes its result to its own LiveData for the form to observe.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.request.SubmitProblemReq
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * The feedback form's requests: a picked picture is uploaded at once and its URL posted to
 * uploadedPic; submitProblem posts the new record's id to submitSuccess.
 */
class FeedBackViewModel : BaseViewModel() {

    val uploadedPic = MutableLiveData<String>()

    val submitSuccess = MutableLiveData<String>()

    fun uploadPic(path: String) {
        rxHttpRequest {
            // The LiveData is set only after await returns, so a failed upload posts nothing.
            onRequest = {
                uploadedPic.value = CommonRepository.uploadFile(path).await()
            }
            loadingType = 1
        }
    }

    fun submitProblem(req: SubmitProblemReq) {
        rxHttpRequest {
            // As with uploadPic, only a completed request reaches submitSuccess.
            onRequest = {
                submitSuccess.value = CommonRepository.submitProblem(req).await()
            }
            loadingType = 1
        }
    }
}
