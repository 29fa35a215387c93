/*
 * Lists the identity-verification methods allowed for a phone and scene, and opens the detail
 * screen for the one the user taps. initView reads the extras and asks IdentityAuthViewModel for
 * the allowed types. onRequestSuccess observes those types and reveals only the named options.
 * Each click forwards the same phone and scene to IdentityAuthDetailActivity with the matching
 * AuthType.
 */
package com.lorderen.app.xzjk.ui.login.activity.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityIdentityAuthBinding
import com.lorderen.app.xzjk.model.enums.AuthType
import com.lorderen.app.xzjk.ui.login.viewmodel.IdentityAuthViewModel
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.PhoneHelper
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.SpUtils
import com.lorderen.trackbase.util.StringResUtils

/**
 * @描述 身份验证
 */
class IdentityAuthActivity : BaseActivity<IdentityAuthViewModel, ActivityIdentityAuthBinding>() {

    companion object {
        private const val INTENT_KEY_PHONE = "phone"
        private const val INTENT_KEY_SCENE = "scene"

        /** 启动 */
        fun start(activity: Activity, phone: String?, scene: String?) {
            val intent = Intent(activity, IdentityAuthActivity::class.java)
            intent.putExtra(INTENT_KEY_PHONE, phone)
            intent.putExtra(INTENT_KEY_SCENE, scene)
            activity.startActivity(intent)
        }
    }

    private var mPhone: String? = null
    private var scene: String? = null

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        mPhone = getString(INTENT_KEY_PHONE)
        scene = getString(INTENT_KEY_SCENE)
        // The subtitle shows mPhone as returned by PhoneHelper.encryptPhone, while the click
        // handlers pass on the unchanged mPhone.
        mBinding.tvPhoneAuth.setSubtitle(StringResUtils.format("通过%s接受验证码验证",PhoneHelper.encryptPhone(mPhone)))
        // For the LOGIN scene the number sent is the value stored under current_login_phone, run
        // through CryptoUtils.encrypt; every other scene, including null, uses the loaded user's
        // fullMobile.
        if (scene == "LOGIN"){
            mViewModel.getSceneTypes(CryptoUtils.encrypt(AppConstants.decodedValue, SpUtils.getInstance().getString("current_login_phone")), scene)
        } else{
            mViewModel.getSceneTypes(UserSession.loadUser().fullMobile,scene)
        }
    }
    fun showItem(type: String){
        // Type strings other than these three match no branch and are ignored, so no option is
        // shown for them.
        when(type){
            "IC" ->{
                mBinding.tvInfoAuth.visibility = View.VISIBLE
            }
            "PWD" ->{
                mBinding.tvPwdAuth.visibility = View.VISIBLE
            }
            "SMS"->{
                mBinding.tvPhoneAuth.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewClick() {
        // One listener serves all three options; they differ only in the AuthType handed to
        // IdentityAuthDetailActivity.
        setOnClickNoRepeat(mBinding.tvPwdAuth, mBinding.tvPhoneAuth, mBinding.tvInfoAuth) {
            when (it) {
                mBinding.tvPwdAuth -> IdentityAuthDetailActivity.start(
                    this@IdentityAuthActivity,
                    mPhone,
                    AuthType.LOGIN_PWD,scene
                )

                mBinding.tvPhoneAuth -> IdentityAuthDetailActivity.start(
                    this@IdentityAuthActivity,
                    mPhone,
                    AuthType.PHONE_NUM,scene
                )

                mBinding.tvInfoAuth -> IdentityAuthDetailActivity.start(
                    this@IdentityAuthActivity,
                    mPhone,
                    AuthType.REAL_NAME_INFO,scene
                )
            }
        }
    }
    override fun onRequestSuccess() {
        mViewModel.types.observe(this){
            // Hiding all three first makes each emission replace the previous set, so for types
            // [SMS, PWD] only the phone and password options end up visible.
            mBinding.tvPhoneAuth.visibility = View.GONE
            mBinding.tvPwdAuth.visibility = View.GONE
            mBinding.tvInfoAuth.visibility = View.GONE
            it.forEach {
                showItem(it)
            }
        }
    }

}
