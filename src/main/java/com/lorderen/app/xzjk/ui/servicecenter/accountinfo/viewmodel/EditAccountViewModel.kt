/*
 * Account edits such as sending an SMS code, binding or changing a phone number and changing a
 * password each encrypt phone numbers and passwords with AppConstants.PASSWORD_KEY. They then run
 * one repository call synchronously inside an rxHttpRequest block with loadingType 1. Each outcome
 * is posted to its own LiveData field with postValue, which may be called off the main thread.
 * Screens must observe those fields to learn the outcome. A third-party bind either flags a used
 * number or hands the returned token to getUserInfo, which stores the session and decides which
 * screen comes next.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BindPhoneData
import com.lorderen.app.xzjk.model.repository.SmsRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginPwdActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginSmsActivity
import com.lorderen.app.xzjk.ui.login.activity.RegisterActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.BindPhoneActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.InitPwdActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.LoginStatus
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.app.xzjk.utils.UserInfoHelper
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ActivityUtils

/**
 * 账户编辑：发送验证码、绑定/更换手机号、修改密码
 */
class EditAccountViewModel : BaseViewModel() {

    /**
     * Each result field gets one postValue per completed request of its method; callers read
     * outcomes here rather than from the method call.
     */
    var sendSmsResult = MutableLiveData<Boolean>()
    var changeMobileResult = MutableLiveData<Boolean>()
    /**
     * Pairs the server's success flag with the same authToken that was passed in, so the observer
     * can keep using that token.
     */
    var bindMobileResult = MutableLiveData<BindPhoneData>()
    var changePwdResult = MutableLiveData<Boolean>()
    /**
     * Only ever posted true, by bindMobileForThird, when the server reports the number is taken.
     */
    var bindMobileUsed = MutableLiveData<Boolean>()


    /**
     * Mobile and password are encrypted before the request is built; verifyCode and authToken are
     * sent unchanged.
     */
    fun bindMobile(mobile: String, verifyCode: String, pwd: String, authToken: String) {
        val m: String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, mobile)
        val p: String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, pwd)
        rxHttpRequest {
            onRequest = {
                kotlin.run {
                    val result = UserRepository.bindMobile(m, verifyCode, p, authToken)
                        .execute()
                    bindMobileResult.postValue(BindPhoneData(result.success, authToken))
                }
            }
            loadingType = 1
        }
    }

    /**
     * The call returns a plain string, and only mobile is encrypted; coverMobile and
     * AppEnvironment.utdid2 are passed through as they are.
     */
    fun bindMobileForThird(
        mobile: String, verifyCode: String, authToken: String, thirdCode: String,
        bindType: String, coverMobile: Boolean,
    ) {
        val m: String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, mobile)
        rxHttpRequest {
            onRequest = {
                kotlin.run {
                    val result = UserRepository.bindMobileForThird(
                        m,
                        verifyCode,
                        authToken,
                        thirdCode,
                        bindType,
                        coverMobile,
                        AppEnvironment.utdid2
                    )
                        .execute()
                    // An exact match on this string marks a conflict; any other returned string,
                    // including an empty one, is treated as a token and starts a second request
                    // through getUserInfo.
                    if (result == "mobile.has.been.used") {
                        bindMobileUsed.postValue(true)
                    } else
                        getUserInfo(result)
                }
            }
            loadingType = 1
        }

    }

    fun changeMobile(accessKey: String, mobile: String, verifyCode: String) {
        val m: String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, mobile)
        rxHttpRequest {
            onRequest = {
                kotlin.run {
                    val result = UserRepository.changeMobile(accessKey, m, verifyCode).execute()
                    changeMobileResult.postValue(result.success)
                }
            }
            loadingType = 1
        }
    }

    fun changePwd(accessKey: String, password: String, verifyCode: String) {
        // The parameter is shadowed by a local var so the encrypted value replaces the plain one
        // before the request closure captures it.
        var password = password
        password = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, password)
        rxHttpRequest {
            onRequest = {
                kotlin.run {
                    val result = UserRepository.changePwd(accessKey, password, verifyCode).execute()
                    changePwdResult.postValue(result.success)
                }
            }
            loadingType = 1
        }
    }

    fun sendSms(phone: String?, smsType: String) {
        val mobile: String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        rxHttpRequest {
            onRequest = {
                kotlin.run {
                    val result = SmsRepository.sendSms(mobile, smsType).execute()
                    sendSmsResult.postValue(result.success)
                }
            }
            loadingType = 1
        }
    }

    /**
     * The `!!` throws when token is null. The status "I" is passed to
     * UserInfoHelper.processSignOutStatus, and nothing else runs. Otherwise initPwd chooses
     * between finishing login and forcing a password setup.
     */
    fun getUserInfo(token: String?) {
        rxHttpRequest {
            onRequest = {
                kotlin.run {
                    val result = UserRepository.getUserInfo(token!!).execute()
                    if (TextUtils.equals(result.status, "I")) {
                        UserInfoHelper.processSignOutStatus(result)
                        return@run
                    }
                    // Only on this branch are the token and user saved to UserSession and
                    // EventMessage.Login posted. The else branch saves nothing and leaves both to
                    // InitPwdActivity, which receives the user and token.
                    if (result.initPwd) {
                        UserSession.saveAuthToken(token)
                        UserSession.saveUser(result)
                        // When the flag is set, MainActivity is opened. Otherwise the
                        // login-related screens are closed so the user returns to whatever lay
                        // beneath them.
                        if (LoginStatus.isLoginToMainAct()) {
                            ActivityUtils.startActivity(MainActivity::class.java)
                            LoginStatus.setLoginToMainAct(true)
                        } else {
                            ActivityUtils.finishActivity(LoginActivity::class.java)
                            ActivityUtils.finishActivity(RegisterActivity::class.java)
                            ActivityUtils.finishActivity(LoginSmsActivity::class.java)
                            ActivityUtils.finishActivity(LoginPwdActivity::class.java)
                            ActivityUtils.finishActivity(BindPhoneActivity::class.java)
                        }
                        EventBus.getDefault().post(EventMessage.Login())
                    } else {
                        // getTopActivity is read before the login screens are finished, so the new
                        // screen starts from an activity that is still open.
                        InitPwdActivity.start(ActivityUtils.getTopActivity(), result, token)
                        ActivityUtils.finishActivity(LoginActivity::class.java)
                        ActivityUtils.finishActivity(RegisterActivity::class.java)
                        ActivityUtils.finishActivity(LoginSmsActivity::class.java)
                        ActivityUtils.finishActivity(LoginPwdActivity::class.java)
                        ActivityUtils.finishActivity(BindPhoneActivity::class.java)
                    }

                }
            }
            loadingType = 1
        }

    }

}
