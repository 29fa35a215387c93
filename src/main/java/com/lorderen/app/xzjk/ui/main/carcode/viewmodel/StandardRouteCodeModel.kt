/*
 * Fetches route code and standard code data from the repositories and passes each result to
 * observers through LiveData. Each public method starts its own rxHttpRequest, whose onRequest
 * awaits one repository call and posts the value to the matching field; the methods share no other
 * state and can be called in any order.
 */
package com.lorderen.app.xzjk.ui.main.carcode.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.StandardCodeRepository
import com.lorderen.app.xzjk.model.repository.StandardRouteCodeRepository
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.app.xzjk.model.response.StandardQRCodeResponse
import com.lorderen.app.xzjk.model.response.StandardRouteCodeOpenResponse
import com.lorderen.app.xzjk.model.response.StandardRouteCodeResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class StandardRouteCodeModel : BaseViewModel() {
    var callBackStandardCodeInfo = MutableLiveData<StandardCodeResponse>()
    var callBackRouteCodeList = MutableLiveData<List<StandardRouteCodeResponse>>()
    var callBackStandardRouteCodeOpen = MutableLiveData<StandardRouteCodeOpenResponse>()
    var callBackStandardQRCode = MutableLiveData<StandardQRCodeResponse>()

    /**
     * 获取路线码列表
     */
    fun getRouteCodeList(){
        rxHttpRequest {
            // postValue can be called from any thread, so delivery does not depend on which thread
            // runs onRequest.
            onRequest = { callBackRouteCodeList.postValue(StandardRouteCodeRepository.getRouteCodeList().await()) }
            loadingType = 0
        }
    }

    /**
     * 获取标准码信息
     */
    fun getStandardCodeInfo(){
        rxHttpRequest {
            onRequest = { callBackStandardCodeInfo.postValue(StandardCodeRepository.standardCodeInfo().await()) }
            loadingType = 0
        }
    }

    /**
     * 获取标准码
     */
    fun getStandardQrCode(qrCodeId:String){
        rxHttpRequest {
            // The result goes to callBackStandardQRCode, not callBackStandardCodeInfo, even though
            // both come from StandardCodeRepository.
            onRequest = { callBackStandardQRCode.postValue(StandardCodeRepository.getStandQRCode(qrCodeId).await()) }
            loadingType = 0
        }
    }
}
