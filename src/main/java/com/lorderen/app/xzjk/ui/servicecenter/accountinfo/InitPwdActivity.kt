/*
 * Lets the user set a password for an account, using the user details and token that came with the
 * launching intent. The two entries are checked on the screen, and only then is the view model
 * asked to send them. The result reaches the screen through initPwdResponse, which is observed in
 * onRequestSuccess. The user and token are saved to the session only when that reply reports
 * success, and then the screen closes.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityInitPwdBinding
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.viewmodel.InitPwdViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.helper.PasswordValidator
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.StringResUtils

class InitPwdActivity : BaseActivity<InitPwdViewModel, ActivityInitPwdBinding>() {
    companion object {

        @JvmStatic
        fun start(context: Context, userInfo: UserInfo, token: String?) {
            // The extra keys "userInfo" and "token" must match the keys read in initView. UserInfo
            // is read back with getSerializableExtra, so it travels as a Serializable.
            Intent(context, InitPwdActivity::class.java).also {
                it.putExtra("userInfo", userInfo)
                it.putExtra("token", token)
                context.startActivity(it)
            }

        }
    }

    /**
     * Both fields are filled from the intent in initView and stay null if an extra is missing.
     * They are passed on to the request and saved to the session after success.
     */
    var userInfo: UserInfo? = null
    var token: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        userInfo = intent.getSerializableExtra("userInfo") as UserInfo?
        token = intent.getStringExtra("token")

        // the confirm button is enabled only once both password fields have input
        InputWatcher.bind(this)
            .addView(mBinding.initPwd)
            .addView(mBinding.initPwdAgain)
            .setView(mBinding.btnConfirm)
            .build()
    }

    override fun onBindViewClick() {
        mBinding.apply {
            // The checks run in order: length, then validator rule, then match. The first one that
            // fails shows a toast and returns without sending anything. For example, "abc12" stops
            // at the length check.
            setOnClickNoRepeat(btnConfirm) {
                if (it == btnConfirm) {
                    val pwd = initPwd.text.toString()
                    val pwdAgain = initPwdAgain.text.toString()
                    // Anything under six characters is rejected, so exactly six passes here and
                    // goes on to PasswordValidator.
                    if (pwd.length < 6){
                        ToastHelper.show("请设置6位数以上密码")
                        return@setOnClickNoRepeat
                    }
                    if (!PasswordValidator.isValid(pwd)){
                        ToastHelper.show(StringResUtils.getString(R.string.login_register_wrong_pwd_tip))
                        return@setOnClickNoRepeat
                    }

                    if (pwd != pwdAgain){
                        ToastHelper.show("两次密码输入不一致，请重新输入")
                        return@setOnClickNoRepeat
                    }

                    // A request is sent only when both userInfo and its fullMobile are non-null.
                    // Otherwise the click does nothing and shows no message.
                    userInfo?.fullMobile?.let {
                        mViewModel.initPwd(userInfo, pwd, token)
                    }
                }
            }
        }

    }
    override fun onRequestSuccess() {
        // Only a reply with success true is acted on. A failed reply leaves the screen open, with
        // nothing shown from this observer.
        mViewModel.initPwdResponse.observe(this) {
            // The session is written only here, once a successful response is posted, so a
            // request that fails or never responds stores nothing.
            if (it.success) {
                ToastHelper.show("密码设置成功")
                UserSession.saveUser(userInfo)
                UserSession.saveAuthToken(token)
                finish()
            }
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
