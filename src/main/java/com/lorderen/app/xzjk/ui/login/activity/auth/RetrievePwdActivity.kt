/*
 * Resets a forgotten password from a phone number, an SMS code and a new password. start passes an
 * optional phone that prefills edtPhone. Tapping tvCountdown requests a FORGET_PASSWORD code, and
 * btnLogin validates the three inputs before calling LoginViewModel.forgetPassword. On a true
 * forgetPwd result the session is logged out and the screen closes.
 */
package com.lorderen.app.xzjk.ui.login.activity.auth

import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityRetrievePwdBinding
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.PasswordValidator
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.toast.ToastHelper
import com.gyf.immersionbar.ImmersionBar

class RetrievePwdActivity : BaseActivity<LoginViewModel, ActivityRetrievePwdBinding>() {
    private var mPhone: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        // edtPhone is not among the watched fields, so the phone is checked only when a button is
        // tapped.
        InputWatcher
            .bind(this)
            .addView(mBinding.edtSms)
            .addView(mBinding.edtPwd)
            .setView(mBinding.btnLogin)
            .build()
        mPhone = getString(INTENT_KEY_PHONE)
        // A null phone leaves edtPhone empty for the user to fill in.
        mPhone?.let {
            mBinding.edtPhone.setText(it)
        }
    }

    override fun onRequestSuccess() {
        mViewModel.sendSmsResult.observe(this) {
            if (it)
                mBinding.tvCountdown.start()
        }

        // A false result only returns and keeps the inputs for another try; success clears
        // UserSession before closing.
        mViewModel.forgetPwd.observe(this) {
            if (!it) return@observe
            ToastHelper.show("重置密码成功！")
            UserSession.logout()
            finish()
        }
    }

    /**
     * keyboardEnable makes ImmersionBar adjust the layout when the soft keyboard opens, so the
     * input fields are not covered.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .keyboardEnable(true)
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.tvCountdown, mBinding.btnLogin) {
            when (it) {
                mBinding.tvCountdown -> {// 发送短信验证码
                    val phone = mBinding.edtPhone.text.toString().trim()
                    // This is the same phone check as the submit branch; an invalid number sends
                    // nothing and leaves the countdown idle.
                    if (!CommonUtils.isPhoneNumber(phone)) {
                        ToastHelper.show("请输入正确的手机号")
                        return@setOnClickNoRepeat
                    }
                    mViewModel.sendSms(phone, "FORGET_PASSWORD")
                }
                mBinding.btnLogin -> {
                    val phone = mBinding.edtPhone.text.toString().trim()
                    // The code is not trimmed and is checked only for a length of at least 6, so
                    // "12345" is rejected while any six or more characters pass.
                    val smsCode = mBinding.edtSms.text.toString()
                    if (!CommonUtils.isPhoneNumber(phone)) {
                        ToastHelper.show("请输入正确的手机号")
                        return@setOnClickNoRepeat
                    }
                    if (smsCode.length < 6) {
                        ToastHelper.show("请输入正确的验证码")
                        return@setOnClickNoRepeat
                    }
                    val pass = mBinding.edtPwd.text.toString()
                    // The password rules belong to PasswordValidator, and the tip shown comes from
                    // the login_register_wrong_pwd_tip string resource.
                    if (!PasswordValidator.isValid(pass)) {
                        ToastHelper.show(StringResUtils.getString(R.string.login_register_wrong_pwd_tip))
                        return@setOnClickNoRepeat
                    }
                    // The arguments go in the order phone, new password, then SMS code.
                    mViewModel.forgetPassword(phone, pass, smsCode)
                }
            }
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    companion object {
        private const val INTENT_KEY_PHONE = "phone"

        /**
         *
         * @param activity 启动Activity
         *
         */
        fun start(activity: BaseActivity<*, *>, phone: String?) {
            val intent = Intent(activity, RetrievePwdActivity::class.java)
            intent.putExtra(INTENT_KEY_PHONE, phone)
            activity.startActivity(intent)
        }
    }
}
