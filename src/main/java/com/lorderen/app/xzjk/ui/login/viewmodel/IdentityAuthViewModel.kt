/*
 * Drives the login and identity-verification screens: each public method starts a repository call
 * inside rxHttpRequest with loadingType 1 and publishes the response through one of the
 * MutableLiveData fields. Phone numbers, names and ID card numbers are encrypted with CryptoUtils
 * and AppConstants.decodedValue before the request is built. A successful login stores the auth
 * token and full mobile in UserSession and then calls getUserInfo, which reads that token back. So
 * the saves must come before getUserInfo runs.
 */
package com.lorderen.app.xzjk.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.repository.IdentityAuthRepository
import com.lorderen.app.xzjk.model.repository.SmsRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.request.CertifyUserReq
import com.lorderen.app.xzjk.model.request.LoginRequest
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.LoginStatus
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.app.xzjk.utils.UserInfoHelper

class IdentityAuthViewModel : BaseViewModel() {
    /**
     * Each field is written with postValue, which can be called from any thread, so the UI
     * receives results by observing these fields.
     */
    var realNameSuccess = MutableLiveData<Boolean>()
    var types = MutableLiveData<Array<String>>()
    var accessKey = MutableLiveData<String>()
    var sendSmsResult = MutableLiveData<Boolean>()

    /**
     * 登录（带 accessKey）
     */
    fun login(phone: String?, accessKey: String) {
        val encryptedMobile = CryptoUtils.encrypt(AppConstants.decodedValue, phone)

        val loginRequest = LoginRequest().apply {
            this.mobile = encryptedMobile
            // Marks the request as a CERTIFY login, which is sent together with the accessKey and
            // the device id.
            loginType = "CERTIFY"
            deviceId = AppEnvironment.utdid2
            osType = "android"
        }

        rxHttpRequest {
            // The token is saved before getUserInfo runs because getUserInfo reads it from
            // UserSession rather than taking it as a parameter.
            onRequest = {
                val response = UserRepository.loginByAccessKey(accessKey, loginRequest).execute()
                UserSession.saveAuthToken(response.authToken)
                UserSession.setFullMobile(phone)
                getUserInfo()
            }
            loadingType = 1
        }
    }

    /**
     * 实名认证（明文输入 → 出口加密）
     */
    fun realNameIdentityAuth(fullName: String, identityCard: String) {
        val key = AppConstants.decodedValue
        // Despite the decrypt prefix, both values hold ciphertext produced by CryptoUtils.encrypt
        // with the same key.
        val decryptFullName = CryptoUtils.encrypt(key, fullName)
        val decryptIdentityCard = CryptoUtils.encrypt(key, identityCard)

        rxHttpRequest {
            onRequest = {
                val response =
                    IdentityAuthRepository.realNameIdentityAuth(decryptFullName, decryptIdentityCard).execute()
                realNameSuccess.postValue(response.success)
            }
            loadingType = 1
        }
    }

    /**
     * 发送短信（明文手机号 → 出口加密）
     */
    fun sendSms(phone: String?, smsType: String) {
        // The phone is encrypted before the request block, so only ciphertext reaches
        // SmsRepository.
        val encryptPhone = CryptoUtils.encrypt(AppConstants.decodedValue, phone)

        rxHttpRequest {
            onRequest = {
                val response = SmsRepository.sendSms(encryptPhone, smsType).execute()
                sendSmsResult.postValue(response.success)
            }
            loadingType = 1
        }
    }

    // 校验用户信息
    private fun getUserInfo() {
        rxHttpRequest {
            onRequest = {
                val token = UserSession.getAuthToken()
                val user = UserRepository.getUserInfo(token).execute()
                if (user.status == "I") {
                    UserInfoHelper.processSignOutStatus(user)
                } else {
                    UserSession.saveUser(user)
                    // MainActivity is started only when this flag reads true.
                    if (LoginStatus.isLoginToMainAct()) {
                        com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity::class.java)
                        LoginStatus.setLoginToMainAct(true)
                    }
                    // Posted after saveUser, so subscribers that read UserSession see the newly
                    // logged-in user.
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.Login())
                }
            }
            loadingType = 1
        }
    }

    /**
     * The request is forwarded unchanged, and the returned accessKey is exposed through the
     * accessKey field.
     */
    fun certifyUser(req: CertifyUserReq) {
        rxHttpRequest {
            onRequest = {
                val response = IdentityAuthRepository.certifyUser(req).execute()
                accessKey.postValue(response.accessKey)
            }
            loadingType = 1
        }
    }

    /**
     * The phone is passed as given, and the returned type array is published through types.
     */
    fun getSceneTypes(phone: String, scene: String?) {
        rxHttpRequest {
            onRequest = {
                val response = IdentityAuthRepository.getSceneTypes(phone, scene).execute()
                types.postValue(response.types)
            }
            loadingType = 1
        }
    }
}
