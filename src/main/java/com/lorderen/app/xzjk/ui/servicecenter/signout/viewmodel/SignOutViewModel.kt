/*
 * Drives the account sign-out screens. Each method runs blocking repository calls inside an
 * rxHttpRequest onRequest block and posts the outcome to its own LiveData, which observers read.
 * The methods share no state with each other, and the code does not enforce any order between
 * them. getUserInfo also reads the auth token from UserSession and writes the fetched user back to
 * it.
 */
package com.lorderen.app.xzjk.ui.servicecenter.signout.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.CancelCheckResponse
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.model.repository.PayChannelRepository
import com.lorderen.app.xzjk.model.repository.StandardCodeRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.CancelAccountResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.errors.LoadingDialog2
import com.lorderen.trackbase.helper.UserSession

/**
 * describe : 注销流程ViewModel
 */
class SignOutViewModel : BaseViewModel() {
    /**
     * Holds true only when the ride status is OPENED and the QR code reports hasArrearsBill as
     * "1"; otherwise it holds false.
     */
    var hasArrearsBillData: MutableLiveData<Boolean> = MutableLiveData()
    var applyCancelData: MutableLiveData<CancelAccountResponse> = MutableLiveData()
    var revokeApplyCancelData: MutableLiveData<CancelAccountResponse> = MutableLiveData()
    var getUserInfoData: MutableLiveData<Boolean> = MutableLiveData()
    var cancelCheckListData: MutableLiveData<List<CancelCheckResponse>> = MutableLiveData()

    /**
     * The second request needs the standardCodeId returned by the first, so it runs only when the
     * ride status is OPENED. For example, rideStatus "CLOSED" posts false without calling
     * getStandQRCode.
     */
    fun hasArrearsBill() {
        rxHttpRequest {
            onRequest = {
                // 获取乘车码信息
                val response = StandardCodeRepository.standardCodeInfo().execute()
                if (!TextUtils.equals(response.rideStatus, "OPENED")) {
                    hasArrearsBillData.postValue(false) //非骑行状态，不存在欠费
                } else {
                    //有骑行状态 下
                    // 二维码是否存在欠费账单
                    val result =
                        StandardCodeRepository.getStandQRCode(response.standardCodeId)
                            .execute()
                    // TextUtils.equals handles null, so a null or any non-"1" flag posts false.
                    hasArrearsBillData.postValue(TextUtils.equals(result.hasArrearsBill, "1"))
                }
            }
            loadingType = 1
        }
    }

    //注销前检查列表
    fun cancelCheckList() {
        rxHttpRequest {
            onRequest = {
                val list =
                    PayChannelRepository.cancelCheckList()
                        .execute()
                cancelCheckListData.postValue(list)
            }
            loadingType = 1
        }
    }

    /**
     * 用户注销操作
     */
    fun applyCancel(accessKey: String?) {
        rxHttpRequest {
            onRequest = {
                applyCancelData.postValue(
                    UserRepository.applyCancel(accessKey)
                        .execute()
                )
            }
            loadingType = 1
        }
    }

    fun revokeApplyCancel(authToken: String?) {
        rxHttpRequest {
            onRequest = {
                revokeApplyCancelData.postValue(
                    UserRepository.revokeApplyCancel(authToken)
                        .execute()
                )
            }
            loadingType = 1
        }
    }

    /**
     * 刷新用户信息
     */
    fun getUserInfo() {
        rxHttpRequest {
            onRequest = {
                val token = UserSession.getAuthToken()
                val response: UserInfo = UserRepository.getUserInfo(token)
                    .execute()
                UserSession.saveUser(response)
                getUserInfoData.postValue(true)
            }
            // This error handler hides the loading dialog itself and posts false, so observers can
            // tell failure from success.
            onError = {
                // 失败时关闭加载框
                loadingChange.loading.value = LoadingDialog2(loadingType = 1, isShow = false)
                getUserInfoData.postValue(false)
            }
            loadingType = 1
        }
    }
}
