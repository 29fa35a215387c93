/*
 * Collects a new mobile and an SMS code, hands them to EditAccountViewModel and reacts to its two
 * LiveData results. The countdown text asks for a code to be sent to the number, and confirm sends
 * the access key, number and code. Both paths first check the number with
 * CommonUtils.isPhoneNumber. On success the new number is stored in UserSession, and this page
 * closes along with both identity-check pages.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityEditPhoneBinding
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthDetailActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.viewmodel.EditAccountViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.toast.ToastHelper
import com.blankj.utilcode.util.ActivityUtils

/**
 * Moves the account to a new mobile once the identity check (IdentityAuthDetailActivity, scene
 * CHANGE_MOBILE) has handed over its access key. The new number proves itself with an SMS code.
 */
class EditPhoneActivity : BaseActivity<EditAccountViewModel, ActivityEditPhoneBinding>() {

    companion object {
        private const val INTENT_KEY_ACCESS_KEY = "accessKey"

        /**
         * accessKey may be null; it travels as the "accessKey" extra.
         */
        fun start(activity: Activity, accessKey: String?) {
            val intent = Intent(activity, EditPhoneActivity::class.java)
            intent.putExtra(INTENT_KEY_ACCESS_KEY, accessKey)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("更换手机号")
        InputWatcher.bind(this)
            .addView(mBinding.edtPhone)
            .addView(mBinding.edtSms)
            .setView(mBinding.btnConfirm)
            .build()
    }

    override fun onBindViewClick() {
        // One listener serves both views, so the number check before the branch guards both the
        // SMS request and the change.
        setOnClickNoRepeat(mBinding.tvCountdown, mBinding.btnConfirm) {
            val phone = mBinding.edtPhone.text.toString().trim()
            if (!CommonUtils.isPhoneNumber(phone)) {
                ToastHelper.show("请输入正确的手机号")
                return@setOnClickNoRepeat
            }
            if (it == mBinding.tvCountdown) {
                // BIND_MOBILE is the scene of the code sent to the new number.
                mViewModel.sendSms(phone, "BIND_MOBILE")
            } else {
                val smsCode = mBinding.edtSms.text.toString().trim()
                // This is only a lower bound: "12345" is rejected, while "123456" or anything
                // longer goes on to the request.
                if (smsCode.length < 6) {
                    ToastHelper.show("请输入正确的验证码")
                    return@setOnClickNoRepeat
                }
                // The key is looked up under the name that start stored it with; a null lookup
                // sends an empty string.
                mViewModel.changeMobile(getString(INTENT_KEY_ACCESS_KEY) ?: "", phone, smsCode)
            }
        }
    }

    override fun onRequestSuccess() {
        mViewModel.sendSmsResult.observe(this) {
            // The countdown starts only when the send answers true.
            if (it) mBinding.tvCountdown.start()
        }
        mViewModel.changeMobileResult.observe(this) {
            if (it) {
                ToastHelper.show("手机号更换成功")
                // Stores the field's text as it stands when the answer arrives, trimmed the same
                // way as when it was sent.
                UserSession.setFullMobile(mBinding.edtPhone.text.toString().trim())
                // Closing both identity-check pages stops back navigation from returning to a
                // check whose key was just used.
                ActivityUtils.finishActivity(IdentityAuthActivity::class.java)
                ActivityUtils.finishActivity(IdentityAuthDetailActivity::class.java)
                finish()
            }
        }
    }
}
