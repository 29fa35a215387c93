/*
 * Handles the app's login routes (password, SMS code, one-click token, WeChat and Alipay codes),
 * plus registration, password reset, SMS sending and a check for whether a number is registered.
 * Each runs as a server call inside rxHttpRequest. Phone numbers and passwords are encrypted with
 * CryptoUtils under AppConstants.PASSWORD_KEY before any request is built, but SMS codes and
 * third-party codes are sent as given. Logins that return a bound mobile, and registration, end in
 * getUserInfo, which picks the signed-out handler, the password-setup screen or a completed login.
 * Results for the screen go to the LiveData fields, and everything else is done through
 * UserSession and activity navigation.
 */
package com.lorderen.app.xzjk.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.repository.SmsRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.request.LoginRequest
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginPwdActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginSmsActivity
import com.lorderen.app.xzjk.ui.login.activity.RegisterActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.BindPhoneActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.InitPwdActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.LoginStatus
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.app.xzjk.utils.UserInfoHelper
import com.lorderen.trackbase.errors.LoadingDialog2
import com.lorderen.trackbase.toast.ToastHelper
import org.json.JSONObject

/**
 * Screen results are written with postValue, so the request blocks can set them from any thread.
 * Navigation goes straight through ActivityUtils, starting from the current top activity.
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Holds the inverse of the server's registered flag, so true means the number still needs
     * registration.
     */
    var needRegister = MutableLiveData<Boolean>()

    /**
     * Carries sendSms's success flag. Only the request block posts to it, so it stays unchanged
     * when the call fails.
     */
    var sendSmsResult = MutableLiveData<Boolean>()

    /**
     * Carries the success flag of the reset request made by forgetPassword.
     */
    var forgetPwd = MutableLiveData<Boolean>()

    /**
     * Example: the server replies registered = true, so needRegister receives false. isRegister
     * only holds that flag between the two lines.
     */
    fun checkMobileRegister(phone: String) {
        var isRegister = false
        // The number is encrypted once, outside the request block, and the block uses only the
        // encrypted value.
        val encryptPhone = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        rxHttpRequest {
            onRequest = {
                val response = UserRepository.checkMobileRegister(encryptPhone).execute()
                isRegister = response.registered
                needRegister.postValue(!isRegister)
            }
            loadingType = 1
        }
    }

    /**
     * The mobile and the new password are encrypted, but the verification code is sent as entered.
     * The outcome is posted to forgetPwd.
     */
    fun forgetPassword(phone: String?, pwd: String, verifyCode: String) {
        val mobileEncrypt = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        val passwordEncrypt = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, pwd)
        val request = LoginRequest()
        request.password = passwordEncrypt
        request.mobile = mobileEncrypt
        request.verifyCode = verifyCode
        rxHttpRequest {
            onRequest = {
                val response = UserRepository.forgetPassword(request).execute()
                forgetPwd.postValue(response.success)
            }
            loadingType = 1
        }
    }

    private fun getTokenConvert() {
        rxHttpRequest {
            onRequest = {
                val response = UserRepository.getTokenConvert().execute()
                UserSession.saveConvertToken(response.cereToken)
            }
            onError = {
                // failures are ignored
            }
            loadingType = 1
        }
    }

    /**
     * smsType is forwarded unchanged to SmsRepository, so the caller chooses the SMS purpose. Only
     * the phone is encrypted.
     */
    fun sendSms(phone: String?, smsType: String) {
        val encryptPhone = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        rxHttpRequest {
            onRequest = {
                val response = SmsRepository.sendSms(encryptPhone, smsType).execute()
                sendSmsResult.postValue(response.success)
            }
            loadingType = 1
        }
    }

    /**
     * When a mobile is on file, the returned token goes straight to getUserInfo without being
     * saved. It reaches UserSession only if getUserInfo takes the initialised-password branch.
     */
    fun wechatLogin(wechatCode: String?) {
        val request = LoginRequest()
        request.wechatCode = wechatCode
        request.loginType = "WECHAT"
        // All five login methods send the same device id. osType is "wechat" here and "alipay" for
        // Alipay, and "android" for the one-click, SMS and password logins.
        request.deviceId = AppEnvironment.utdid2
        request.osType = "wechat"
        rxHttpRequest {
            onRequest = {
                val loginResponse = UserRepository.login(request).execute()
                if (loginResponse.hasMobile) {
                    getUserInfo(loginResponse.authToken)
                } else {
                    // With no bound mobile, BindPhoneActivity receives the issued token, the
                    // third-party id and a channel tag. The three callers pass "wechat", "alipay"
                    // or "oneClick".
                    BindPhoneActivity.start(
                        ActivityUtils.getTopActivity(),
                        loginResponse.authToken,
                        loginResponse.thirdId,
                        "wechat"
                    )
                }

            }
            loadingType = 1
        }
    }

    /**
     * Unlike wechatLogin and quickLogin, this method stores the token in UserSession first, and
     * getUserInfo then reads it back. The no-mobile branch matches WeChat's but uses the "alipay"
     * tag.
     */
    fun alipayLogin(alipayAuthCode: String?) {
        val request = LoginRequest()
        request.alipayAuthCode = alipayAuthCode
        request.loginType = "ALIPAY"
        request.deviceId = AppEnvironment.utdid2
        request.osType = "alipay"
        rxHttpRequest {
            onRequest = {
                val loginResponse = UserRepository.login(request).execute()
                if (loginResponse.hasMobile) {
                    UserSession.saveAuthToken(loginResponse.authToken)
                    getUserInfo(UserSession.getAuthToken())
                } else {
                    BindPhoneActivity.start(
                        ActivityUtils.getTopActivity(),
                        loginResponse.authToken,
                        loginResponse.thirdId,
                        "alipay"
                    )
                }
            }
            loadingType = 1
        }
    }

    /**
     * Follows the wechatLogin steps. With a mobile, the token goes unsaved to getUserInfo; without
     * one, it goes to BindPhoneActivity tagged "oneClick".
     */
    fun quickLogin(loginToken: String?) {
        val request = LoginRequest()
        request.loginToken = loginToken
        request.loginType = "ONE_CLICK"
        request.deviceId = AppEnvironment.utdid2
        request.osType = "android"
        rxHttpRequest {
            onRequest = {
                val loginResponse = UserRepository.login(request).execute()
                if (loginResponse.hasMobile) {
                    getUserInfo(loginResponse.authToken)
                } else {
                    BindPhoneActivity.start(
                        ActivityUtils.getTopActivity(),
                        loginResponse.authToken,
                        loginResponse.thirdId,
                        "oneClick"
                    )
                }
            }
            loadingType = 1
        }
    }

    /**
     * The token is saved, and the unencrypted phone is stored through setFullMobile, before
     * getUserInfo runs. So the session holds the full number even when the user is sent on to
     * password setup.
     */
    fun loginBySms(phone: String?, smsCode: String) {
        val mobileEncrypt = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        val request = LoginRequest()
        request.mobile = mobileEncrypt
        request.verifyCode = smsCode
        request.loginType = "SMS"
        request.deviceId = AppEnvironment.utdid2
        request.osType = "android"
        rxHttpRequest {
            onRequest = {
                val loginResponse = UserRepository.login(request).execute()
                UserSession.saveAuthToken(loginResponse.authToken)
                UserSession.setFullMobile(phone)
                getUserInfo(UserSession.getAuthToken())
            }
            loadingType = 1
        }
    }

    /**
     * Same steps as loginBySms, except the encrypted password and loginType PWD replace the SMS
     * code.
     */
    fun loginByPwd(phone: String?, pwd: String) {
        val mobileEncrypt = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        val pwdEncrypt = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, pwd)
        val request = LoginRequest()
        request.password = pwdEncrypt
        request.mobile = mobileEncrypt
        request.loginType = "PWD"
        request.deviceId = AppEnvironment.utdid2
        request.osType = "android"
        rxHttpRequest {
            onRequest = {
                val loginResponse = UserRepository.login(request).execute()
                UserSession.saveAuthToken(loginResponse.authToken)
                UserSession.setFullMobile(phone)
                getUserInfo(UserSession.getAuthToken())
            }
            loadingType = 1
        }
    }

    /**
     * The new account is treated like a login: the token and full mobile are saved, then
     * getUserInfo is called. The success tracking events come after that in the same block, so
     * they are not sent if the register call or the saving throws first.
     */
    fun register(phone: String?, smsCode: String, pwd: String) {
        val encryptPhone = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        val encryptPwd = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, pwd)
        rxHttpRequest {
            onRequest = {
                val registerResponse =
                    UserRepository.register(encryptPhone, encryptPwd, smsCode).execute()
                UserSession.saveAuthToken(registerResponse.authToken)
                UserSession.setFullMobile(phone)
                getUserInfo(UserSession.getAuthToken())

                val obj = JSONObject()
                obj.put("result", "success")
                com.lorderen.trackbase.helper.EventTracker.trackEventWithParams("event_result_register", obj)

                val targetJson = JSONObject()
                targetJson.put("name", "android")
                com.lorderen.trackbase.helper.EventTracker.trackEventWithParams("event_register_channel", targetJson)
            }
            // Hides the loading dialog by posting a LoadingDialog2 with isShow false and the same
            // loadingType as the request. It shows the error message only when one exists, and
            // records "fail" under the same event name that success uses.
            onError = {
                loadingChange.loading.setValue(LoadingDialog2(loadingType = 1, isShow = false))
                it.message?.let { message -> ToastHelper.show(message) }

                val obj = JSONObject()
                obj.put("result", "fail")
                com.lorderen.trackbase.helper.EventTracker.trackEventWithParams("event_result_register", obj)
            }
            loadingType = 1
        }
    }

    /**
     * The shared last step of the login flows. Status "I" is handed to
     * UserInfoHelper.processSignOutStatus and nothing is saved. Otherwise initPwd decides the
     * path: false opens InitPwdActivity with the user data and token, and true completes the
     * login.
     */
    private fun getUserInfo(token: String) {
        rxHttpRequest {
            onRequest = {
                val response = UserRepository.getUserInfo(token).execute()

                if (response.status == "I") {
                    UserInfoHelper.processSignOutStatus(response)
                } else {
                    // This branch saves neither token nor user itself and posts no Login event.
                    // The four login and register activities are finished only after
                    // InitPwdActivity has been started.
                    if (!response.initPwd) {
                        InitPwdActivity.start(ActivityUtils.getTopActivity(), response, token)
                        ActivityUtils.finishActivity(LoginActivity::class.java)
                        ActivityUtils.finishActivity(RegisterActivity::class.java)
                        ActivityUtils.finishActivity(LoginSmsActivity::class.java)
                        ActivityUtils.finishActivity(LoginPwdActivity::class.java)
                    } else {
                        // Saving the token again here covers wechatLogin and quickLogin, whose
                        // tokens were not stored earlier. The user response is then persisted.
                        UserSession.saveAuthToken(token)
                        UserSession.saveUser(
                            response
                        )

                        // When the LoginStatus flag is set, MainActivity is started. Otherwise
                        // only the login screens are finished, which returns the user to the
                        // screen beneath them.
                        if (LoginStatus.isLoginToMainAct()) {
                            ActivityUtils.startActivity(MainActivity::class.java)
                            LoginStatus.setLoginToMainAct(true)
                        } else {

                            ActivityUtils.finishActivity(LoginActivity::class.java)
                            ActivityUtils.finishActivity(RegisterActivity::class.java)
                            ActivityUtils.finishActivity(LoginSmsActivity::class.java)
                            ActivityUtils.finishActivity(LoginPwdActivity::class.java)

                        }

                        // Posted only on this completed path, after the session is saved and
                        // navigation has been issued.
                        EventBus.getDefault().post(EventMessage.Login())

                    }
                }

            }
            loadingType = 1
        }
    }

}
