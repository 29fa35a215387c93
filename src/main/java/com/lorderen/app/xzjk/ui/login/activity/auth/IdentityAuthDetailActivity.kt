/*
 * Second step of identity verification: it shows one of three input sections chosen by the
 * AuthType passed in, sends a CertifyUserReq built from that section through
 * IdentityAuthViewModel, and routes the returned access key according to the scene. start packs
 * phone, AuthType and scene into the intent. initView reads them back into the fields that
 * onBindViewClick and the accessKey observer use later. An authType code of 0 means password, 1
 * means SMS code (a code is requested on open), and 2 means name plus ID card.
 */
package com.lorderen.app.xzjk.ui.login.activity.auth

import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityIdentityAuthDetailBinding
import com.lorderen.app.xzjk.model.enums.AuthType
import com.lorderen.app.xzjk.model.request.CertifyUserReq
import com.lorderen.app.xzjk.ui.login.viewmodel.IdentityAuthViewModel
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.EditPhoneActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.EditPwdActivity
import com.lorderen.app.xzjk.ui.servicecenter.signout.SignOutActivity
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.LoginStatus
import com.lorderen.trackbase.helper.PhoneHelper
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ViewUtils
import com.blankj.utilcode.util.ActivityUtils

class IdentityAuthDetailActivity :
    BaseActivity<IdentityAuthViewModel, ActivityIdentityAuthDetailBinding>() {
    /**
     * Raw phone from the intent; this value is encrypted into every certify request and passed to
     * login, while tvPhone shows only the PhoneHelper.encryptPhone form.
     */
    private var mPhone: String? = null
    /**
     * Scene string that decides where the access key goes after verification; when it is null, the
     * flow finishes without opening another screen.
     */
    private var mScene: String? = null
    /**
     * Selected verification method; its code (0, 1 or 2) drives both the visible section and the
     * request type, and any other value or null leaves the sections as the layout has them and
     * makes btnLogin do nothing.
     */
    private var authType: AuthType? = null

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        mBinding.tvPhone.text = PhoneHelper.encryptPhone(getString(INTENT_KEY_PHONE))

        mScene = getString(INTENT_KEY_SCENE)
        mPhone = getString(INTENT_KEY_PHONE)
        // The extra was stored by start as an AuthType, so it is cast back here; the nullable cast
        // accepts a null result.
        authType = getSerializable(INTENT_KEY_AUTH_TYPE) as AuthType?

        if (authType?.authType == 0) {
            ViewUtils.setVisible(mBinding.llPwdAuth, true)
            ViewUtils.setVisible(mBinding.llPhoneAuth, false)
            ViewUtils.setVisible(mBinding.llInfoAuth, false)
            mBinding.tvAuthType.text = "登录密码验证"
            InputWatcher
                .bind(this)
                .addView(mBinding.edtPwdAuth)
                .setView(mBinding.btnLogin)
                .build()
        } else if (authType?.authType == 1) {
            ViewUtils.setVisible(mBinding.llPwdAuth, false)
            ViewUtils.setVisible(mBinding.llPhoneAuth, true)
            ViewUtils.setVisible(mBinding.llInfoAuth, false)
            mBinding.tvAuthType.text = "手机号验证"
            InputWatcher
                .bind(this)
                .addView(mBinding.edtSms)
                .setView(mBinding.btnLogin)
                .build()

            // For SMS verification a CERTIFY code is requested as soon as the screen opens,
            // addressed with UserSession.getMaskedMobile() instead of the intent phone;
            // tvCountdown starts only once sendSmsResult reports true.
            mViewModel.sendSms(UserSession.getMaskedMobile(), "CERTIFY")
        } else if (authType?.authType == 2) {
            ViewUtils.setVisible(mBinding.llPwdAuth, false)
            ViewUtils.setVisible(mBinding.llPhoneAuth, false)
            ViewUtils.setVisible(mBinding.llInfoAuth, true)
            mBinding.tvAuthType.text = "实名信息认证"

            InputWatcher
                .bind(this)
                .addView(mBinding.edtName)
                .addView(mBinding.idCard)
                .setView(mBinding.btnLogin)
                .build()
        }
    }

    override fun onRequestSuccess() {
        mViewModel.realNameSuccess.observe(this) {
            if (it) finish()
        }

        // Result of certifyUser: an empty key keeps the user here to retry, and a non-empty key is
        // forwarded according to mScene.
        mViewModel.accessKey.observe(this) {
            if (StringResUtils.isEmpty(mViewModel.accessKey.value)) {
                ToastHelper.show("身份验证失败")
                return@observe
            }
            ToastHelper.show("身份认证成功！")
            // With no scene, both IdentityAuthActivity and this screen are closed without opening
            // anything else.
            if (mScene == null) {
                ActivityUtils.finishActivity(IdentityAuthActivity::class.java)
                finish()
                return@observe
            }
            // CHANGE_PWD and CHANGE_MOBILE open the next editor with the key and leave both auth
            // screens open; CANCEL and unknown scenes close IdentityAuthActivity as well as this
            // screen.
            when (mScene) {
                "CHANGE_PWD" -> {
                    EditPwdActivity.start(this, it)
                }
                "LOGIN" -> {
                    // LOGIN passes the access key together with mPhone to mViewModel.login, and
                    // this screen stays open while that call runs.
                    LoginStatus.setLoginToMainAct(true)
                    mViewModel.login(mPhone, it)
                }
                "CHANGE_MOBILE" -> {
                    EditPhoneActivity.start(this, it)
                }
                "CANCEL" -> {
                    ActivityUtils.finishActivity(IdentityAuthActivity::class.java)
                    SignOutActivity.start(this, it)
                    finish()
                }
                else -> {
                    ActivityUtils.finishActivity(IdentityAuthActivity::class.java)
                    finish()
                }
            }
        }

        // The countdown starts only after a successful send, whether initView or a tap on
        // tvCountdown requested it.
        mViewModel.sendSmsResult.observe(this) {
            if (it)
                mBinding.tvCountdown.start()
        }
    }

    override fun onBindViewClick() {
        // One handler serves both views, and the branch is chosen by comparing the clicked view
        // with each binding view.
        setOnClickNoRepeat(mBinding.tvCountdown, mBinding.btnLogin) {// 发送短信验证码
            when (it) {
                mBinding.tvCountdown -> {
                    mViewModel.sendSms(UserSession.getMaskedMobile(), "CERTIFY")
                }
                mBinding.btnLogin -> {// 确认
                    // The request types PWD, SMS and IC match the three sections, and every
                    // request carries mScene and the phone passed through CryptoUtils.encrypt with
                    // AppConstants.decodedValue.
                    when (authType?.authType) {
                        0 -> {
                            val certifyUserReq = CertifyUserReq()
                                certifyUserReq.scene = mScene
                                certifyUserReq.mobile = CryptoUtils.encrypt(AppConstants.decodedValue, mPhone)
                                certifyUserReq.password = CryptoUtils.encrypt(
                                    AppConstants.decodedValue,
                                    mBinding.edtPwdAuth.text.toString().trim()
                                )
                                certifyUserReq.type = "PWD"

                            mViewModel.certifyUser(certifyUserReq)
                        }
                        1 -> {
                            val certifyUserReq = CertifyUserReq()
                                certifyUserReq.scene = mScene
                                certifyUserReq.mobile = CryptoUtils.encrypt(AppConstants.decodedValue, mPhone)
                                // Unlike the password, name and ID card, the SMS code goes into
                                // the request without CryptoUtils.encrypt.
                                certifyUserReq.verifyCode = mBinding.edtSms.text.toString().trim()
                                certifyUserReq.type = "SMS"

                            mViewModel.certifyUser(certifyUserReq)
                        }
                        2 -> {
                            val certifyUserReq = CertifyUserReq()
                                certifyUserReq.scene = mScene
                                certifyUserReq.mobile = CryptoUtils.encrypt(AppConstants.decodedValue, mPhone)
                                certifyUserReq.type = "IC"
                                certifyUserReq.fullName = CryptoUtils.encrypt(
                                    AppConstants.decodedValue,
                                    mBinding.edtName.text.toString().trim()
                                )
                                certifyUserReq.identityCard = CryptoUtils.encrypt(
                                    AppConstants.decodedValue,
                                    mBinding.idCard.text.toString().trim()
                                )

                            mViewModel.certifyUser(certifyUserReq)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val INTENT_KEY_PHONE = "phone"
        private const val INTENT_KEY_AUTH_TYPE = "auth_type"
        private const val INTENT_KEY_SCENE = "scene"

        /**
         *
         * @param authType AuthType
         * @param mScene String : CHANGE_PWD, LOGIN, CHANGE_MOBILE or CANCEL
         */
        fun start(activity: BaseActivity<*, *>, mPhone: String?, authType: AuthType?, mScene: String?) {
            // The three extras use the same keys that initView reads; AuthType is an enum, so it
            // travels through the Serializable overload of putExtra.
            val intent = Intent(activity, IdentityAuthDetailActivity::class.java)
            intent.putExtra(INTENT_KEY_PHONE, mPhone)
            intent.putExtra(INTENT_KEY_AUTH_TYPE, authType)
            intent.putExtra(INTENT_KEY_SCENE, mScene)
            activity.startActivity(intent)
        }
    }

    /**
     * The base title bar is switched off for this screen, while initView still styles
     * getTitleBar() whenever it returns one.
     */
    override fun showTitleBar(): Boolean {
        return false
    }
}
