/*
 * Sends travel-route requests and publishes their results to the UI: each method passes its
 * request to TravelRepository inside an rxHttpRequest block, awaits the result and posts it to its
 * own LiveData for observers.
 */
package com.lorderen.app.xzjk.ui.travel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.TravelRepository
import com.lorderen.app.xzjk.model.request.AddUserTravelReq
import com.lorderen.app.xzjk.model.request.CloseRouteRemindReq
import com.lorderen.app.xzjk.model.request.OpenRouteRemindReq
import com.lorderen.app.xzjk.model.response.CloseRouteRemindResponse
import com.lorderen.app.xzjk.model.response.OpenRemindResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class RoutePlanDetailModel : BaseViewModel() {

    /**
     * postValue delivers this result on the main thread; if two results arrive before delivery,
     * observers see only the later one.
     */
    var openRouteRemindData = MutableLiveData<OpenRemindResponse>()

    var closeRouteRemindData = MutableLiveData<CloseRouteRemindResponse>()

    /**
     * Typed Any, so observers get whatever the awaited addUserTravel call returns.
     */
    var addUserTravelData = MutableLiveData<Any>()

    fun openRouteRemind(req: OpenRouteRemindReq) {
        rxHttpRequest {
            onRequest = {
                openRouteRemindData.postValue(TravelRepository.openRouteRemind(req).await())
            }
            // Opening uses loadingType 0, while closing and adding use 1.
            loadingType = 0
        }
    }

    fun closeRouteRemind(req: CloseRouteRemindReq) {
        rxHttpRequest {
            onRequest = {
                closeRouteRemindData.postValue(TravelRepository.closeRouteRemind(req).await())
            }
            loadingType = 1
        }
    }

    fun addUserTravel(req: AddUserTravelReq) {
        rxHttpRequest {
            onRequest = {
                addUserTravelData.postValue(TravelRepository.addUserTravel(req).await())
            }
            loadingType = 1
        }
    }

}
