/*
 * Drives the standard ride-code screen by starting one rxHttpRequest per public method and
 * publishing each repository result with postValue into a MutableLiveData that the UI observes.
 * Most requests run with loadingType 0, and only provinceCodeOpen uses 1. The code-info and
 * QR-code requests send failures to their own error LiveData, while the other requests set no
 * onError or leave it empty. Both banner methods pick the entry with a fixed booth code and post a
 * copy of its resource list. They post an empty list when there is nothing to show.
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
import com.lorderen.trackbase.errors.LoadingDialog2
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.common.ErrorUtils
import com.lorderen.trackbase.toast.ToastHelper
import org.json.JSONObject

/**
 *标准码
 */
class StandardCodeModel : BaseViewModel() {
    /**
     * Receives the code-info response on success; failures go to callBackStandardCodeInfoError
     * instead.
     */
    var callBackStandardCodeInfo: MutableLiveData<StandardCodeResponse> = MutableLiveData()
    /**
     * Receives the QR-code response from getStandardQrCode(qrCodeId); failures go to
     * callBackQrCodeError.
     */
    var callBackStandardQRCode: MutableLiveData<StandardQRCodeResponse> = MutableLiveData()
    var callTripNotifyList: MutableLiveData<List<String>> = MutableLiveData()
    var callBackStandardCodeInfoError: MutableLiveData<Throwable> = MutableLiveData()
    var callBackQrCodeError: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Always receives an empty string, so observers treat it only as a signal that the check has
     * finished.
     */
    var callbackProvinceCodeOpen: MutableLiveData<String> = MutableLiveData()
    var bannerData: MutableLiveData<MutableList<BoothResourceRspDataBoothResources>> = MutableLiveData()

    /**
     * Receives the list posted by getStandardQrCode(boothCode, pageCode) for the
     * public_transportation_banner booth.
     */
    var standardCodeResourceResponse: MutableLiveData<MutableList<BoothResourceRspDataBoothResources>> =
        MutableLiveData()

    //已登录时上报 bizType
    fun addPoint(bizType: String) {

        // When the user is not logged in, no request is made and nothing is posted.
        if (UserSession.isLoggedIn()) {
            rxHttpRequest {
                onRequest = {
                    DataPointRepository.addPoint(bizType).await()
                }
                // The empty handler means a failed report has no visible effect.
                onError = {
                }
                loadingType = 0
            }
        }
    }

    /**
     * 获取二维码
     * 标准码只需要码id
     */
    fun getStandardQrCode(qrCodeId: String) {
        // The tracking event is sent before the request starts, so it is recorded even when the
        // request fails.
        val json = JSONObject()
        json.put("name", "标准码")
        EventTracker.trackEventWithParams("event_ride_request", json)
        rxHttpRequest {
            onRequest = {
                val data = StandardCodeRepository.getStandQRCode(qrCodeId).await()
                callBackStandardQRCode.postValue(data)
            }
            // Hides the dialog with type 0, which matches loadingType 0 below, before handing the
            // error to observers.
            onError = {
                loadingChange.loading.value = LoadingDialog2(0, isShow = false)
                callBackQrCodeError.postValue(it)
            }
            loadingType = 0
        }
    }

    /**
     *标准码banner
     */
    fun getStandardQrCode(boothCode: String, pageCode: String) {
        // This overload shares the QR method's name but loads booth resources for the given booth
        // and page codes. Only entries whose boothCode is public_transportation_banner are used.
        // If the response is non-empty but no entry matches, nothing is posted. If several entries
        // match, each posts in turn.
        rxHttpRequest {
            onRequest = {
                val data = StandardCodeRepository.getResource(boothCode, pageCode).await()
                if (data.isNotEmpty()) {
                    data.forEach {
                        if (TextUtils.equals(
                                "public_transportation_banner",
                                it.boothCode
                            )
                        ) {
                            // Posts an empty list when the matching entry's resources are null or
                            // empty, so observers can clear the banner.
                            if (it.boothResources.isNullOrEmpty()) {
                                standardCodeResourceResponse.postValue(arrayListOf())
                            } else {
                                // Copies the resources into a new ArrayList, so the posted list is
                                // a different object from the response's list.
                                it.boothResources?.let { list ->
                                    standardCodeResourceResponse.postValue(
                                        ArrayList<BoothResourceRspDataBoothResources>().apply {
                                            addAll(
                                                list
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }

                } else {
                    // An empty response also posts an empty list.
                    standardCodeResourceResponse.postValue(arrayListOf())
                }

            }
            loadingType = 0
        }
    }


    //呼叫订单状态变更消息
    fun callTripNotifyList() {
        // No onError is set here, so a failure posts nothing to callTripNotifyList.
        rxHttpRequest {
            onRequest = {
                val data = StandardCodeRepository.callTripNotifyList().await()
                callTripNotifyList.postValue(data)
            }
            loadingType = 0
        }
    }

    //标准码调用banner
    fun getBanner() {
        // Uses the same filtering as the booth-code overload, but with the fixed page ride_qr_page
        // and booth ride_qr_carousel, and posts to bannerData.
        rxHttpRequest {
            onRequest = {
                val data = CommonRepository.getBoothResource(
                    "ride_qr_page",
                    arrayOf("ride_qr_carousel")
                ).await()
                if (data.isNotEmpty()) {
                    data.forEach {
                        if (TextUtils.equals(
                                "ride_qr_carousel",
                                it.boothCode
                            )
                        ) {
                            if (it.boothResources.isNullOrEmpty()) {
                                bannerData.postValue(arrayListOf())
                            } else {
                                it.boothResources?.let { list ->
                                    bannerData.postValue(
                                        ArrayList<BoothResourceRspDataBoothResources>().apply {
                                            addAll(
                                                list
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }

                } else {
                    bannerData.postValue(arrayListOf())
                }

            }
            loadingType = 0
        }
    }


    /**
     * 获取标准吗信息
     */
    fun getStandardCodeInfo() {
        rxHttpRequest {
            onRequest = {
                val data = StandardCodeRepository.standardCodeInfo().await()
                callBackStandardCodeInfo.postValue(data)
            }
            // Hides the dialog the same way as getStandardQrCode before posting the error.
            onError = {
                loadingChange.loading.value = LoadingDialog2(0, isShow = false)
                callBackStandardCodeInfoError.postValue(it)
            }
            loadingType = 0
        }
    }

    /**
     * 省标码开通检查数据
     */
    fun provinceCodeOpen() {
        // The response body is ignored. Success and failure both post an empty string, so the
        // observer runs either way. On failure, a toast with the error message is shown first, and
        // the dialog for loadingType 1 is hidden.
        rxHttpRequest {
            onRequest = {
                StandardCodeRepository.provinceCodeOpen().await()
                callbackProvinceCodeOpen.postValue("")
            }
            onError = {
                loadingChange.loading.value = LoadingDialog2(1, isShow = false)
                ToastHelper.show(ErrorUtils.getMessage(it))
                callbackProvinceCodeOpen.postValue("")
            }
            loadingType = 1
        }
    }



}
