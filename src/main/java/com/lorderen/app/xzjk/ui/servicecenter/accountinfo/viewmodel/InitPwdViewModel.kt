/*
 * Encrypts the phone number and password with AppConstants.PASSWORD_KEY, then sends them with the
 * token through UserRepository inside rxHttpRequest. Each reply is posted unchanged to
 * initPwdResponse, and the activity reads success from it.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils

class InitPwdViewModel: BaseViewModel() {
    /**
     * Every reply is posted, whether it succeeded or failed. postValue may be called from any
     * thread.
     */
    var initPwdResponse = MutableLiveData<CommonResultResp>()
    fun initPwd(userInfo: UserInfo?, password: String, token: String?){
        // phone number and password are both sent encrypted
        val key = AppConstants.PASSWORD_KEY
        val encryptPhone: String = CryptoUtils.encrypt(key, userInfo?.fullMobile)
        val encryptPassword: String = CryptoUtils.encrypt(key, password)
        rxHttpRequest {
            onRequest = {
                val result = UserRepository.initPassword(
                    encryptPhone,
                    encryptPassword,
                    token
                ).execute()
                initPwdResponse.postValue(result)
            }
            loadingType = 1
        }
    }
}
