/*
 * Binds a mobile number to a third-party account, using the auth token, third ID and bind type
 * handed over by start(). The confirm button checks the phone format and the agreement checkbox,
 * then asks EditAccountViewModel to bind. The countdown view asks the same view model to send an
 * SMS code. The view model's results come back through LiveData observers registered in
 * onRequestSuccess. A sent code starts the countdown. A successful bind fetches user info. A
 * "number already used" result offers a second bind call that passes true as its last argument.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityBindPhoneBinding
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.viewmodel.EditAccountViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup

/**
 * The view model type and the generated view binding are fixed by the BaseActivity type arguments.
 */
class BindPhoneActivity :
    BaseActivity<EditAccountViewModel, ActivityBindPhoneBinding>() {

    companion object {
        private const val AUTH_TOKEN="authToken"
        private const val THIRD_ID="thirdId"
        private const val BIND_TYPE="bindType"
        /**
         * Each value is stored as an extra under a private key, and the screen reads the values
         * back with those same keys, so callers must always launch it through this method.
         */
        fun start(activity: Activity,authToken:String,thirdId:String,bindType:String) {
            val intent = Intent(activity, BindPhoneActivity::class.java)
            intent.putExtra(AUTH_TOKEN,authToken)
            intent.putExtra(THIRD_ID,thirdId)
            intent.putExtra(BIND_TYPE,bindType)
            activity.startActivity(intent)
        }
    }

    private fun initAgreement() {
        // Only tapping the lead-in text toggles the checkbox. The two bracketed titles open the
        // service and privacy agreement pages instead.
        SpanUtils.with(mBinding.tvAgreement)
            .append("我已阅读并同意")
            .setClickSpan(ColorResolver.getColor(R.color.login_agreement_txt_color), false) {
                mBinding.ckbAgreement.isChecked = !mBinding.ckbAgreement.isChecked
            }
            .append("《服务协议》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas",
                    AgreementUrls.serviceUrl())
            }
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas",
                    AgreementUrls.privacyUrl())
            }
            .create()
        // A clickable span otherwise draws a highlight background while pressed, so the colour is
        // made transparent.
        mBinding.tvAgreement.highlightColor= Color.TRANSPARENT
    }

    /**
     * Shown when binding is attempted with the agreement unchecked. Cancelable is false, so the
     * user must press one of the two buttons to close it.
     */
    private fun showTipDialog() {
        val dialogx = CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tv_title = v.findViewById<TextView>(R.id.tv_title)
                    val tv_message = v.findViewById<TextView>(R.id.tv_message)
                    val btn_ok = v.findViewById<Button>(R.id.btn_ok)
                    val btn_cancel = v.findViewById<Button>(R.id.btn_cancel)
                    tv_title.text = getString(R.string.sweet_tips)
                    SpanUtils.with(tv_message).append(getString(R.string.please_read_carefully_and_agree))
                        .append(getString(R.string.agreement_serve))
                        .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                            CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas",
                                AgreementUrls.serviceUrl())
                        }.append(getString(R.string.and))
                        .append(getString(R.string.agreement_privacy))
                        .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                            CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas",
                                AgreementUrls.privacyUrl())
                        }.append(getString(R.string.start_using_this_service_again))
                        .create()
                    tv_message.highlightColor= Color.TRANSPARENT
                    btn_ok.setText(StringResUtils.getString(R.string.agree))
                    btn_cancel.setText(StringResUtils.getString(R.string.refuse))
                    // Agreeing only ticks the checkbox and closes the dialog. The bind is not
                    // resent, so the user has to press confirm again.
                    btn_ok.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = true
                        dialog.dismiss()
                    }
                    btn_cancel.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = false
                        dialog.dismiss()
                    }
                }

            })
            .setMaskColor(resources.getColor(com.lorderen.app.xzjk.R.color.dialog_mask))
            .setCancelable(false)
        dialogx.show(this)
    }

    override fun initView(bundle: Bundle?) {
        // The phone field, the SMS field and the confirm button are registered together in one
        // builder chain.
        InputWatcher.bind(this)
            .addView(mBinding.edtPhone)
            .addView(mBinding.edtSms)
            .setView(mBinding.btnConfirm)
            .build()
        initAgreement()
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btnConfirm,
            mBinding.tvCountdown,
        ) {
            // The phone format is checked before the agreement. An invalid number therefore shows
            // a toast and never opens the agreement dialog.
            if (it == mBinding.btnConfirm) {
                val phone = mBinding.edtPhone.text.toString().trim()
                val pwd = mBinding.edtPwd.text.toString()
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastHelper.show("请输入正确的手机号")
                    return@setOnClickNoRepeat
                }

                if (!mBinding.ckbAgreement.isChecked) {
                    showTipDialog()
                    return@setOnClickNoRepeat
                }
                // The three extras are force-unwrapped, so a missing one throws here. The last
                // argument is false on this first attempt, unlike the retry in the used-number
                // popup.
                mViewModel.bindMobileForThird(phone, mBinding.edtSms.text.toString().trim(),getString(AUTH_TOKEN)!!,getString(THIRD_ID)!!,getString(BIND_TYPE)!!,false)
            }
            if (it == mBinding.tvCountdown) {
                // "BIND_MOBILE" is passed as the SMS type. The countdown only starts later, when
                // sendSmsResult reports true.
                if (CommonUtils.isPhoneNumber(mBinding.edtPhone.text.toString().trim())) {
                    mViewModel.sendSms(mBinding.edtPhone.text.toString().trim(), "BIND_MOBILE")

                } else {
                    ToastHelper.show("请输入正确的手机号")
                }
            }
        }

    }

    /**
     *请求成功之后才会回调
     */
    override fun onRequestSuccess() {
        // The observers are registered here rather than in initView, so results are only handled
        // after this callback has run.
        mViewModel.sendSmsResult.observe(this) {
            if (it) {
                // A false result leaves the countdown idle, so the user can tap it again right
                // away.
                mBinding.tvCountdown.start()
            }

        }
        mViewModel.bindMobileResult.observe(this) {
            if(it.success){
                // The auth token comes from the bind result, not from the intent extras.
                mViewModel.getUserInfo(it.authToken)//登录成功调用接口获取用户信息
            }
        }

        mViewModel.bindMobileUsed.observe(this) {
            if(it){
                // The popup is capped at 80% of the screen width, for example 864 px on a 1080 px
                // screen. A bind type equal to "wechat" shows the WeChat label, and any other
                // value shows the Alipay label.
                XPopup.Builder(getContext())
                    .maxWidth((AppContext.screenWidth() * 0.8).toInt())
                    .asConfirm(null,"该手机号已绑定其他${if("wechat"==getString(BIND_TYPE))"微信" else "支付宝"}账号，是否切换绑定？",null,null,{
                        val phone = mBinding.edtPhone.text.toString().trim()
                        // The phone and code are read again at confirm time, so edits made while
                        // the popup is open are used. This call passes true as its last argument.
                        mViewModel.bindMobileForThird(phone, mBinding.edtSms.text.toString().trim(),getString(AUTH_TOKEN)!!,getString(THIRD_ID)!!,getString(BIND_TYPE)!!,true)
                    },null,false,R.layout.popup_confirm).show()
            }
        }
    }

    /**
     * Returning false asks BaseActivity to leave out its title bar on this screen.
     */
    override fun showTitleBar(): Boolean {
        return false
    }
}
