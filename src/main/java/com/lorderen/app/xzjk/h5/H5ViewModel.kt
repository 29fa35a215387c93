/*
 * Triggers two server calls for H5 pages, each run in the base view model's rxHttpRequest block
 * around an awaited repository call; point reporting runs only for logged-in users, task
 * collection always.
 */
package com.lorderen.app.xzjk.h5

import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.DataPointRepository
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.helper.UserSession

class H5ViewModel : BaseViewModel() {
    //调用接口 进行积分打点
    fun addPoint(bizType: String) {
        // Anonymous sessions skip the request entirely.
        if (UserSession.isLoggedIn()) {
            rxHttpRequest {
                onRequest = { DataPointRepository.addPoint(bizType).await() }
                onError = { }
                loadingType = 0
            }
        }
    }

    /**
     * Unlike addPoint, there is no login check and no onError handler of its own.
     */
    fun sendTaskCollect(taskType: String) {
        rxHttpRequest {
            onRequest = {
                CommonRepository.sendTaskCollect(taskType).await()
            }
            loadingType = 0
        }
    }
}
