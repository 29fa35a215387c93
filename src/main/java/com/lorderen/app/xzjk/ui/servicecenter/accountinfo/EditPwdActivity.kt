/*
 * Checks a new password and its repeat, then asks EditAccountViewModel to change the password with
 * the access key from start. The password must pass PasswordValidator and match the repeat exactly
 * before any request goes out. A true changePwdResult closes this page and both identity-check
 * pages.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityEditPwdBinding
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthDetailActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.viewmodel.EditAccountViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.helper.PasswordValidator
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils

/**
 * Sets a new login password once the identity check (IdentityAuthDetailActivity, scene
 * CHANGE_PWD) has handed over its access key.
 */
class EditPwdActivity : BaseActivity<EditAccountViewModel, ActivityEditPwdBinding>() {

    companion object {
        private const val INTENT_KEY_ACCESS_KEY = "accessKey"

        /**
         * accessKey may be null; it travels as the "accessKey" extra.
         */
        fun start(activity: Activity, accessKey: String?) {
            val intent = Intent(activity, EditPwdActivity::class.java)
            intent.putExtra(INTENT_KEY_ACCESS_KEY, accessKey)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("修改密码")
        InputWatcher.bind(this)
            .addView(mBinding.edtPwd)
            .addView(mBinding.edtPwdAgain)
            .setView(mBinding.btnConfirm)
            .build()
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.btnConfirm) {
            // Neither entry is trimmed, so spaces count: "abc1234 " does not match "abc1234".
            val pwd = mBinding.edtPwd.text.toString()
            if (!PasswordValidator.isValid(pwd)) {
                ToastHelper.show(StringResUtils.getString(R.string.login_register_wrong_pwd_tip))
                return@setOnClickNoRepeat
            }
            if (pwd != mBinding.edtPwdAgain.text.toString()) {
                ToastHelper.show("两次密码输入不一致，请重新输入")
                return@setOnClickNoRepeat
            }
            // The identity check already vouched for the user, so no SMS code goes with it.
            mViewModel.changePwd(getString(INTENT_KEY_ACCESS_KEY) ?: "", pwd, "")
        }
    }

    override fun onRequestSuccess() {
        // Only a true result acts; a false one leaves the form open for another try.
        mViewModel.changePwdResult.observe(this) {
            if (it) {
                ToastHelper.show("密码修改成功")
                // Closing both identity-check pages stops back navigation from returning to the
                // check whose key was just used.
                ActivityUtils.finishActivity(IdentityAuthActivity::class.java)
                ActivityUtils.finishActivity(IdentityAuthDetailActivity::class.java)
                finish()
            }
        }
    }
}
