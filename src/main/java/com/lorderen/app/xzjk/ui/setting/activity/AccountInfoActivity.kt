/*
 * Shows account settings with three rows, each opening IdentityAuthActivity with the user's masked
 * mobile number and its own mode string: CHANGE_MOBILE, CHANGE_PWD or CANCEL.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityAccountInfoBinding
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.UserSession

/**
 * 账号信息
 */
class AccountInfoActivity  : BaseActivity<BaseViewModel,ActivityAccountInfoBinding>() {

    companion object {

        /**
         * Starts the screen with an explicit intent and no extras.
         */
        fun start(context: Context){
            val  intent = Intent(context, AccountInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("账号信息")
        getTitleBar()?.setLineVisible(false)
    }

    override fun onBindViewClick() {
        // viewPhone, viewPassword and tvLogout are registered in viewList.
        setOnClickNoRepeat(viewList =  arrayOf(mBinding.viewPhone,mBinding.viewPassword,mBinding.tvLogout)){
            // Every branch reads UserSession.getMaskedMobile at click time, so a number changed
            // since the screen opened is picked up; only the third argument differs between
            // branches.
            if (it == mBinding.viewPhone) {
                IdentityAuthActivity.start(this@AccountInfoActivity, UserSession.getMaskedMobile(),"CHANGE_MOBILE")
            }else if (it == mBinding.viewPassword) {
                IdentityAuthActivity.start(this@AccountInfoActivity, UserSession.getMaskedMobile(),"CHANGE_PWD")
            }else if (it == mBinding.tvLogout) {
                // The logout row passes CANCEL as its mode, not a separate logout value.
                IdentityAuthActivity.start(this@AccountInfoActivity, UserSession.getMaskedMobile(),"CANCEL")

            }
        }
    }
}
