/*
 * Handles the phone-number entry step of login. The Next button is enabled once the field holds at
 * least 11 characters. On click it checks the number's format and then the agreement box before
 * asking LoginViewModel whether the number must register. The needRegister observer then opens
 * RegisterActivity or LoginSmsActivity. The agreement text uses clickable spans: its lead-in
 * toggles the box, and its two titles open the service and privacy pages. An unchecked box blocks
 * both Next and the third-party buttons of LoginAuthView by showing a dialog. The static start()
 * tries one-tap login through ActivityLogin first and opens this screen only when that is
 * unavailable.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.TextView
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.LoginActivityBinding
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.view.LoginAuthView
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.ActivityLogin
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class LoginActivity : BaseActivity<LoginViewModel, LoginActivityBinding>() {

    /**
     * 初始化注册协议
     */
    private fun initAgreement() {
        // The lead-in span flips the checkbox, so tapping the words acts like tapping the box. The
        // two bracketed titles each open a page through CommonJumpUtils with the "mpaas" type.
        SpanUtils.with(mBinding.tvAgreement)
            .append("我已阅读并同意")
            .setClickSpan(
                ColorResolver.resolve(R.color.login_agreement_txt_color),
                false,
                OnClickListener {
                    mBinding.ckbAgreement.isChecked = !mBinding.ckbAgreement.isChecked
                })
            .append("《服务协议》")
            .setClickSpan(
                ColorResolver.resolve(R.color.theme_color),
                false,
                OnClickListener {
                    // The activity in front at tap time hosts the page, not necessarily this one.
                    val currentActivity: Activity =
                        ActivityUtils.getTopActivity()
                    CommonJumpUtils.jumpToAppPage(
                        currentActivity,
                        "mpaas",
                        AgreementUrls.serviceUrl()
                    )
                })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(
                ColorResolver.resolve(R.color.theme_color),
                false,
                OnClickListener {
                    val currentActivity: Activity =
                        ActivityUtils.getTopActivity()
                    CommonJumpUtils.jumpToAppPage(
                        currentActivity,
                        "mpaas",
                        AgreementUrls.privacyUrl()
                    )
                })
            .create()
        // A transparent highlight keeps tapped spans from flashing a background color.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    /**
     * 未勾选协议提示弹窗
     */
    private fun showTipDialog(isAuthPage: Boolean) {
        // The dialog cannot be cancelled, so the user must choose Agree or Refuse. Neither button
        // resumes the action that was blocked; the user has to tap it again.
        CustomDialog.build()
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                    val tvMsg = v.findViewById<TextView>(R.id.tv_message)
                    val btnOK = v.findViewById<Button>(R.id.btn_ok)
                    val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
                    tvTitle.text = getString(R.string.sweet_tips)
                    SpanUtils.with(tvMsg)
                        .append(getString(R.string.please_read_carefully_and_agree))
                        .append(getString(R.string.agreement_serve))
                        .setClickSpan(
                            ColorResolver.resolve(R.color.theme_color),
                            false,
                            OnClickListener {
                                val currentActivity: Activity =
                                    ActivityUtils.getTopActivity()
                                CommonJumpUtils.jumpToAppPage(
                                    currentActivity,
                                    "mpaas",
                                    AgreementUrls.serviceUrl()
                                )
                            })
                        .append(getString(R.string.and))
                        .append(getString(R.string.agreement_privacy))
                        .setClickSpan(
                            ColorResolver.resolve(R.color.theme_color),
                            false,
                            OnClickListener {
                                val currentActivity: Activity =
                                    ActivityUtils.getTopActivity()
                                CommonJumpUtils.jumpToAppPage(
                                    currentActivity,
                                    "mpaas",
                                    AgreementUrls.privacyUrl()
                                )
                            })
                        .append(getString(R.string.start_using_this_service_again))
                        .create()
                    tvMsg.highlightColor = Color.TRANSPARENT

                    // Agree checks the box and Refuse clears it. Both then dismiss the dialog, and
                    // the box change is seen by CheckedChangeListener.
                    btnOK.text = StringResUtils.get(R.string.agree)
                    btnCancel.text = StringResUtils.get(R.string.refuse)
                    btnOK.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = true
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = false
                        dialog.dismiss()
                    }
                }

            })
            .setMaskColor(resources.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(this)
    }

    override fun initView(savedInstanceState: Bundle?) {

        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)

        //下一步按钮和手机号监听
        InputWatcher.bind(this)
            .addView(mBinding.edtPhone)
            .setValidator(object : InputWatcher.Validator {
                override fun validate(watcher: InputWatcher?): Boolean {
                    // Only length is checked here. For example, ten digits keep Next disabled and
                    // eleven enable it. The real format check runs on click through
                    // CommonUtils.isPhoneNumber.
                    return mBinding.edtPhone.text?.length!! >= 11
                }
            })
            .setView(mBinding.btnNext)
            .build()
        // The spans are built after the watcher, and auth callbacks are wired before the checkbox
        // listener, so each checkbox change from here on is tracked.
        initAgreement()
        initAuthView()
        mBinding.ckbAgreement.setOnCheckedChangeListener(CheckedChangeListener())
    }

    private fun initAuthView() {
        mBinding.authView.setOnItemClickListener(object :
            LoginAuthView.LoginCallback {
            // This gate runs before a third-party login starts. Returning false stops it and shows
            // the agreement dialog instead.
            override fun isClickAllowed(view: View?): Boolean {
                if (!mBinding.ckbAgreement.isChecked) {
                    showTipDialog(true)
                    return false
                }
                return true
            }

            // The WeChat auth code goes to the view model unchanged, null included.
            override fun onAuthCode(authCode: String?) {
                mViewModel.wechatLogin(authCode)
            }
            // The Alipay social id is forwarded in the same way.
            override fun onAlipayResult(socialId: String?) {
                mViewModel.alipayLogin(socialId)
            }
        })
    }

    override fun onBindViewClick() {
        // One debounced handler serves all three views and dispatches on which view was tapped.
        setOnClickNoRepeat(
            mBinding.tvRegisterAccount,
            mBinding.tvPwdLogin,
            mBinding.btnNext,
        ) { v: View ->
            when (v) {
                // The untrimmed field text is passed on, so RegisterActivity gets whatever was
                // typed, even if it is empty.
                mBinding.tvRegisterAccount -> {
                    //开通账户
                    RegisterActivity.start(
                        this, mBinding.edtPhone.text.toString()
                    )
                }

                mBinding.tvPwdLogin -> {
                    //密码登录
                    LoginPwdActivity.launch(this, mBinding.edtPhone.text.toString())
                }

                mBinding.btnNext -> {
                    //下一步(手机号校验码)
                    if (!CommonUtils.isPhoneNumber(mBinding.edtPhone.text.toString().trim())) {
                        ToastHelper.show("请输入正确的手机号")
                        return@setOnClickNoRepeat
                    }
                    if (!mBinding.ckbAgreement.isChecked) {
                        showTipDialog(false)
                        return@setOnClickNoRepeat
                    }
                    // The answer does not come back here; it arrives through needRegister, which
                    // is observed in onRequestSuccess.
                    mViewModel.checkMobileRegister(mBinding.edtPhone.text.toString())
                }

            }
        }
    }

    /**
     * Each emission reads the phone field at that moment. True opens registration and false opens
     * the SMS code screen.
     */
    override fun onRequestSuccess() {
        mViewModel.needRegister.observe(
            this
        ) { needRegister ->
            if (needRegister) {
                RegisterActivity.start(
                    this,
                    mBinding.edtPhone.text.toString()
                )
            } else {
                //登录下发验证码界面
                LoginSmsActivity.launch(this, mBinding.edtPhone.text.toString())
            }
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // One-tap login is tried only when JVerification reports it is usable on the top
            // activity and ActivityLogin allows it.
            if (JVerificationInterface.checkVerifyEnable(ActivityUtils.getTopActivity()) && ActivityLogin.isLoginAvailable()) {
                val activityLogin = ActivityLogin.getInstance(ActivityUtils.getTopActivity() as BaseActivity<*, *>)
                // After a successful pre-login the auth page opens directly; otherwise quickLogin2
                // runs. In both cases the passed context is not used.
                if (activityLogin.isPreLoginSuccess) {
                    activityLogin.loginAuth()
                } else {
                    activityLogin.quickLogin2()
                }
            } else {
                // This fallback opens the manual phone screen from the given context.
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
