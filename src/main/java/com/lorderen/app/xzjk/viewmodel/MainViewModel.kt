/*
 * Fetches server data for the main screen through repository calls wrapped in rxHttpRequest
 * blocks, then stores the results in SharedPreferences, saves them to the user session, or
 * publishes them through MutableLiveData fields that the UI observes. Each request runs its
 * repository call inside onRequest and publishes with postValue, so results reach observers
 * whichever thread onRequest runs on. The bicycle parameter request is the only path that also
 * drives a private loading dialog. It calls showLoading before the request and dismissLoading
 * after success or failure, and both share the loadingDialog reference.
 */
package com.lorderen.app.xzjk.viewmodel

import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.TypeListBean
import com.lorderen.app.xzjk.model.repository.BicycleRepository
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.StandardCodeRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.OfflineQRCodeResponse
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.common.ErrorHandler
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.SpUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import org.json.JSONObject

class MainViewModel : BaseViewModel() {
    var jumpLogin = MutableLiveData<Boolean>()
    var callBackStandardCodeInfo = MutableLiveData<StandardCodeResponse>()
    /**
     * Filled by getOfflineCode with the response for the BUS type, carrying the caller's
     * isCityCode flag.
     */
    var callBackOfflineCode = MutableLiveData<OfflineQRCodeResponse>()
    var callBackMetroOfflineCode = MutableLiveData<OfflineQRCodeResponse>()
    val selectedList = MutableLiveData<List<TypeListBean>>()
    val directConfirm = MutableLiveData<Boolean>()
    val bicycleDetailParams = MutableLiveData<String>()
    val bicycleListParams = MutableLiveData<String>()
    val bicycleRsaParams = MutableLiveData<String>()

    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so a non-null value
     * means a dialog is currently held.
     */
    private var loadingDialog: Dialog? = null

    fun logout(needLogin: Boolean) {
        rxHttpRequest {
            onRequest = {
                UserRepository.logout().execute()
            }
            loadingType = 0
        }
    }

    /**
     * 点位资源
     */
    fun getOpenAdvert() {
        rxHttpRequest {
            // The advert label lets the early return leave only this lambda, not getOpenAdvert
            // itself.
            onRequest = advert@{
                val responseList = CommonRepository.getBoothResource(
                    "open_advert_page",
                    arrayOf("open_advert")
                ).execute()
                // A null or empty response clears the stored advert, so an earlier stored value
                // does not survive.
                if (responseList.isNullOrEmpty()) {
                    SpUtils.getInstance().put("open_advert", "")
                    return@advert
                }
                // Only entries whose boothCode is "open_advert" are handled, and entries with
                // other codes leave the stored value untouched. If several entries match, the last
                // one written wins. For example, a match with resources [r1, r2] stores the
                // fastjson string of r1, and a match with no resources stores an empty string.
                for (data in responseList) {
                    if (TextUtils.equals("open_advert", data.boothCode)) {
                        if (ListUtils2.isNotEmpty(data.boothResources)) {
                            val boothResources = data.boothResources
                            SpUtils.getInstance().put(
                                "open_advert",
                                JSON.toJSONString(boothResources?.get(0))
                            )
                        } else {
                            SpUtils.getInstance().put("open_advert", "")
                        }
                    }
                }
            }
            loadingType = 0
        }
    }

    /**
     * 获取用户协议
     */
    fun getUserPolicy() {
        // The agreement is serialized with Gson under "cur_user_policy", replacing any earlier
        // copy.
        rxHttpRequest {
            onRequest = {
                val policy = CommonRepository.queryServiceAgreement().execute()
                SpUtils.getInstance().put("cur_user_policy", Gson().toJson(policy))
            }
            loadingType = 0
        }
    }

    /**
     * 商圈-获取并保存转换token
     */
    fun getTokenConvert() {
        rxHttpRequest {
            onRequest = {
                val userInfo = UserRepository.getTokenConvert().execute()
                UserSession.saveConvertToken(userInfo.cereToken)
            }
            // An empty handler is supplied, so a failed token conversion reports nothing.
            onError = { }
            loadingType = 0
        }
    }

    /**
     * 停车场-获取并保存token
     */
    fun getParkingToken() {
        rxHttpRequest {
            onRequest = {
                val userInfo = UserRepository.getParkingToken().execute()
                UserSession.saveParkingToken(userInfo.data)
            }
            // Parking token failures pass only the exception message to ErrorHandler.
            onError = {
                ErrorHandler.handle(it.message)
            }
            loadingType = 0
        }
    }

    /**
     * 获取标准码信息
     */
    fun getStandardCodeInfo() {
        rxHttpRequest {
            onRequest = {
                val standardCode = StandardCodeRepository.standardCodeInfo().execute()
                callBackStandardCodeInfo.postValue(standardCode)
            }
            loadingType = 0
        }
    }

    /**
     * 获取离线码
     */
    fun getOfflineCode(qrCodeId: String, isCityCode: Boolean) {
        // The tracking event is sent before the request starts, so it is recorded whatever the
        // request's outcome.
        val eventParams = JSONObject()
        eventParams.put("name", "离线码")
        EventTracker.trackEventWithParams("event_ride_request", eventParams)

        rxHttpRequest {
            // The code type is fixed to "BUS". The isCityCode argument is written onto the
            // response before it is posted, so the observer can tell which kind of code the caller
            // asked for.
            onRequest = {
                val standardCode = StandardCodeRepository.getOfflineCode(qrCodeId, "BUS").execute()
                standardCode.isCityCode = isCityCode
                callBackOfflineCode.postValue(standardCode)
            }
            loadingType = 0
        }
    }

    /**
     * 任务收集上报
     */
    fun sendTaskCollect(taskType: String) {
        rxHttpRequest {
            onRequest = {
                CommonRepository.sendTaskCollect(taskType).execute()
            }
            loadingType = 0
        }
    }

    /**
     * 目标完成
     */
    fun sendAchievementCollect(targetCode: String) {
        rxHttpRequest {
            onRequest = {
                CommonRepository.sendAchievementCollect(targetCode).execute()
            }
            loadingType = 0
        }
    }


    /**
     * 停车场-核销订单
     */
    fun writeOffOrder(code: String) {
        rxHttpRequest {
            // directConfirm only ever receives true, and only after the confirm call returns
            // without throwing.
            onRequest = {
                CommonRepository.directConfirm(code).execute()
                directConfirm.postValue(true)
            }
            loadingType = 0
        }
    }

    /**
     * 查询偏好类型
     */
    fun getPreferenceSelected() {
        rxHttpRequest {
            onRequest = {
                val list = CommonRepository.getPreferenceSelected().execute()
                selectedList.postValue(list)
            }
            loadingType = 0
        }
    }

    /**
     * 请求单车参数，并按页面分发结果
     * @param adcode 区域编码
     * @param qrCode 标准码
     * @param rentLat 纬度
     * @param rentLong 经度
     * @param page 页面
     */
    fun bicycleAes(adcode: String, rentLat: String, rentLong: String, qrCode: String, page: String) {
        // The dialog is shown on the calling thread before the request starts. If a dialog already
        // exists, it is reused.
        showLoading()
        rxHttpRequest {
            // The dialog is dismissed before results are dispatched. Page "order" posts to
            // bicycleDetailParams, "trip" posts to bicycleListParams, and any other page value
            // posts nothing.
            onRequest = {
                val bicyclePayParams =
                    BicycleRepository.bicycleAes(adcode, rentLat, rentLong, qrCode, page).execute()
                dismissLoading()
                when (page) {
                    "order" -> {
                        //骑行单详情
                        bicycleDetailParams.postValue(bicyclePayParams)
                    }
                    "trip" -> {
                        bicycleListParams.postValue(bicyclePayParams)
                    }
                }
            }
            // The failure path also dismisses the dialog, so it does not stay open after an error.
            onError = {
                dismissLoading()
            }
            loadingType = 0
        }
    }


    /**
     * Nulling the reference after dismiss makes repeated calls harmless and makes the next
     * showLoading build a fresh dialog.
     */
    internal fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    fun bicycleRsa(qrCode: String) {
        rxHttpRequest {
            onRequest = {
                val rsaParams = BicycleRepository.bicycleRsa(qrCode).execute()
                bicycleRsaParams.postValue(rsaParams)
            }
            // This request sets loadingType 1, while every other request in this class sets 0.
            loadingType = 1
        }
    }

    /**
     * The dialog and its inflater both use whatever activity is on top when the dialog is first
     * built. The back key can cancel it, but a touch outside cannot.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = Dialog(ActivityUtils.getTopActivity(), R.style.LoadingDialogTheme)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setContentView(
                LayoutInflater.from(ActivityUtils.getTopActivity())
                    .inflate(R.layout.layout_loading_view, null)
            )
        }
        loadingDialog?.show()
    }
}
