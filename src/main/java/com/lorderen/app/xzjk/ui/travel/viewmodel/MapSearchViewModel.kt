/*
 * Records a data point for the given business type, but only when a user is logged in; the request
 * runs through rxHttpRequest, its errors are ignored, and loadingType is 0.
 */
package com.lorderen.app.xzjk.ui.travel.viewmodel

import com.lorderen.app.xzjk.model.repository.DataPointRepository
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.helper.UserSession

class MapSearchViewModel : BaseViewModel() {

    fun addPoint(bizType: String) {
        if (UserSession.isLoggedIn()) {
            rxHttpRequest {
                onRequest = {
                    DataPointRepository.addPoint(bizType).await()
                }
                onError = { }
                loadingType = 0
            }
        }
    }
}
