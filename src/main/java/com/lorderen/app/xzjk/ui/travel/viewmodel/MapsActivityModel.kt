/*
 * Wraps three repository calls in rxHttpRequest blocks and passes results to observers through
 * MutableLiveData fields. Each onRequest runs its call with execute(); two of them publish the
 * response with postValue, which may be called from any thread.
 */
package com.lorderen.app.xzjk.ui.travel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.MapsRepository
import com.lorderen.app.xzjk.model.repository.TravelRepository
import com.lorderen.app.xzjk.model.request.CloseRouteRemindReq
import com.lorderen.app.xzjk.model.response.CloseRouteRemindResponse
import com.lorderen.app.xzjk.model.response.TravelDetailResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class MapsActivityModel : BaseViewModel() {

    /**
     * Shares its name with the getTravelDetail method; Kotlin keeps a property and a function
     * apart.
     */
    var getTravelDetail = MutableLiveData<TravelDetailResponse>()

    var closeRouteRemindData = MutableLiveData<CloseRouteRemindResponse>()


    /**
     *   关闭/开启成功提醒
     */
    fun closeRouteRemind(req: CloseRouteRemindReq) {
        rxHttpRequest {
            onRequest = {
                val response = TravelRepository.closeRouteRemind(req).execute()
                closeRouteRemindData.postValue(response)
            }
            // Uses loadingType 1, while the other two requests use 0.
            loadingType = 1
        }
    }

    fun getTravelDetail(id: String){
        rxHttpRequest {
            onRequest = {
                getTravelDetail.postValue(MapsRepository.getTravelDetail(id).execute())
            }
            loadingType = 0
        }
    }

    /**
     * Sends the request and ignores its response, so nothing is posted for observers.
     */
    fun sendTaskCollect(taskType:String){
        rxHttpRequest {
            onRequest = {
                CommonRepository.sendTaskCollect(taskType).execute()
            }
            loadingType = 0
        }
    }
}
