/*
 * A view model that fetches ride-code data through repository calls wrapped in rxHttpRequest and
 * hands each result to its own MutableLiveData for the screen to observe. Each public method
 * starts one independent request, and none needs another to run first. Inside onRequest the
 * blocking execute() result is published with postValue, so observers receive it on the main
 * thread. Failures of the QR code and code-info requests hide the loading dialog and post the
 * Throwable to a matching error LiveData, while a rideCodeOpen failure shows a toast instead.
 */
package com.lorderen.app.xzjk.ui.main.carcode.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.DataPointRepository
import com.lorderen.app.xzjk.model.repository.StandardCodeRepository
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.app.xzjk.model.response.StandardQRCodeResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.common.ErrorUtils
import com.lorderen.trackbase.errors.LoadingDialog2
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

class MetroStandardCodeModel : BaseViewModel() {
    var callBackStandardCodeInfo : MutableLiveData<StandardCodeResponse> = MutableLiveData<StandardCodeResponse>()
    var callBackStandardQRCode : MutableLiveData<StandardQRCodeResponse> = MutableLiveData<StandardQRCodeResponse>()
    var callTripNotifyList : MutableLiveData<List<String>> = MutableLiveData<List<String>>()
    var callBackStandardCodeInfoError : MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    var callBackQrCodeError : MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    var bannerData = MutableLiveData<List<BoothResourceRspDataBoothResources>>()
    var standardCodeResourceResponse = MutableLiveData<List<BoothResourceRspDataBoothResources>>()
    var rideCodeOpen = MutableLiveData<String>()


    /**
     * Sends a data point for bizType only while a user is logged in; the result is discarded and
     * errors are swallowed, so nothing observable changes either way.
     */
    fun addPoint(bizType : String) {
        if (UserSession.isLoggedIn()) {
            rxHttpRequest {
                onRequest = {
                    DataPointRepository.addPoint(bizType).execute()
                }
                onError = {

                }
                loadingType = 0
            }
        }
    }

    /**
     * The analytics event is logged before the request starts, so it is recorded even when the
     * request later fails.
     */
    fun getStandardQrCode(qrCodeId : String) {

        val json = JSONObject()
        json.put("name", "标准码")
        EventTracker.trackEventWithParams("event_ride_request", json)

        rxHttpRequest {
            onRequest = {
                val response = StandardCodeRepository.getStandQRCode(qrCodeId).execute()
                callBackStandardQRCode.postValue(response)
            }

            // Switches the loading state to hidden before passing the error on, so the screen does
            // not stay stuck behind a loading dialog.
            onError = { error ->
                loadingChange.loading.value = LoadingDialog2(loadingType = 0, isShow = false)
                callBackQrCodeError.postValue(error)
            }
            loadingType = 0
        }
    }

    /**
     * Despite the shared name, this overload loads booth resources and feeds
     * standardCodeResourceResponse, not callBackStandardQRCode.
     */
    fun getStandardQrCode(boothCode : String, pageCode : String) {

        rxHttpRequest {
            onRequest = {
             val boothResource =  StandardCodeRepository.getResource(boothCode, pageCode).execute()
                if (boothResource.isEmpty()) {
                    standardCodeResourceResponse.postValue(mutableListOf())
                } else {
                    // An empty list is posted only when the response itself is empty. A non-empty
                    // response with no entry for that booth code posts nothing. With two matching
                    // entries, two values are posted, and an observer may see only the last.
                    boothResource.forEach {
                        if (TextUtils.equals("public_metro_transportation_banner", it.boothCode)) {
                            if (it.boothResources?.isNotEmpty() == true) {
                                standardCodeResourceResponse.postValue(it.boothResources?.toMutableList())
                            } else {
                                standardCodeResourceResponse.postValue(mutableListOf())
                            }
                        }
                    }
                }
            }
            loadingType = 0
        }
    }

    fun callTripNotifyList() {
        rxHttpRequest {
            onRequest = {
                val tripNotify = StandardCodeRepository.callTripNotifyList().execute()
                callTripNotifyList.postValue(tripNotify)
            }
            loadingType = 0
        }
    }

    /**
     * Uses the same selection rules as the resource overload above, but for the fixed carousel
     * booth code, and posts to bannerData.
     */
    fun getBanner() {
        rxHttpRequest {
            onRequest = {
                val boothResource = CommonRepository.getBoothResource("ride_metro_qr_page", arrayOf("ride_metro_qr_carousel")).execute()
                if (boothResource.isEmpty()) {
                    bannerData.postValue(mutableListOf())
                } else {
                    boothResource.forEach {
                        if (TextUtils.equals("ride_metro_qr_carousel", it.boothCode)) {
                            if (it.boothResources?.isNotEmpty() == true) {
                                bannerData.postValue(it.boothResources?.toMutableList())
                            } else {
                                bannerData.postValue(mutableListOf())
                            }
                        }
                    }
                }
            }
            loadingType = 0
        }
    }

    /**
     * On success the whole info response goes to callBackStandardCodeInfo. On failure the loading
     * state is hidden and the error goes to callBackStandardCodeInfoError.
     */
    fun getStandardCodeInfo() {
        rxHttpRequest {
            onRequest = {
                val infoResponse = StandardCodeRepository.standardCodeInfo().execute()
                callBackStandardCodeInfo.postValue(infoResponse)
            }
            onError = {error ->
                loadingChange.loading.value = LoadingDialog2(loadingType = 0, isShow = false)
                callBackStandardCodeInfoError.postValue(error)
            }
            loadingType = 0
        }
    }

    /**
     * The response is not forwarded. rideCodeOpen receives a constant value that only signals that
     * the call succeeded.
     */
    fun rideCodeOpen() {
        rxHttpRequest {
            onRequest = {
                val rideCodeOpen = StandardCodeRepository.rideCodeOpen().execute()
                this@MetroStandardCodeModel.rideCodeOpen.postValue("")
            }
            // Shows the message extracted by ErrorUtils, and falls back to a fixed network-failure
            // text when that message is null or blank.
            onError = {error ->
                loadingChange.loading.value = LoadingDialog2(loadingType = 0, isShow = false)
                val msg = ErrorUtils.getMessage(error)
                ToastUtils.showShort(if (msg.isNullOrBlank()) "网络请求失败，稍后请重试！" else msg)
            }
            loadingType = 0
        }
    }
}
