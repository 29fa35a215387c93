/*
 * Password login screen. It prefills the phone passed in by launch, ties the login button to
 * password input and builds a clickable agreement line. Tapping login checks the phone format and
 * the agreement checkbox, showing a consent dialog if the box is unchecked, then asks the view
 * model whether the number needs registering. The observer set in onRequestSuccess acts on that
 * answer: it opens registration, or it stores the phone and calls loginByPwd, so the flow runs
 * checkMobileRegister, then needRegister, then loginByPwd. The forgot-password link passes the
 * trimmed phone to RetrievePwdActivity.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.LoginPwdActivityBinding
import com.lorderen.app.xzjk.ui.login.activity.auth.RetrievePwdActivity
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.ext.showToast
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.SpUtils
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class LoginPwdActivity : BaseActivity<LoginViewModel, LoginPwdActivityBinding>() {

    companion object {

        private const val INTENT_KEY_PHONE = "phone"

        /**
         * Puts the phone, which may be null, under INTENT_KEY_PHONE and starts this screen from
         * the given activity.
         */
        fun launch(activity: BaseActivity<*, *>, phone: String?) {
            Intent(activity, LoginPwdActivity::class.java).apply {
                putExtra(INTENT_KEY_PHONE, phone)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Phone read back from the launch key. It is used only to prefill edtPhone; later steps read
     * the field itself, so any edits by the user take effect.
     */
    private var mPhone: String? = null


    override fun showTitleBar(): Boolean {
        return false
    }


    override fun initView(savedInstanceState: Bundle?) {

        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        // Enable the login button only once the password field has input
        InputWatcher.bind(this)
            .addView(mBinding.edtPwd)
            .setView(mBinding.btnLogin)
            .build()
        // Looks up INTENT_KEY_PHONE, the same key launch writes; when it yields null, the phone
        // field is left empty.
        mPhone = getString(INTENT_KEY_PHONE)
        mPhone?.let {
            mBinding.edtPhone.setText(it)
        }
        initAgreement()
    }

    private fun initAgreement() {
        // Builds the agreement sentence from four spans. Tapping the lead-in toggles ckbAgreement,
        // the two bracketed titles open the service agreement and privacy policy URLs through
        // jumpToAppPage over the top activity, and the joining word has no click action.
        SpanUtils.with(mBinding.tvAgreement)
            .append("我已阅读并同意")
            .setClickSpan(
                ColorResolver.getColor(R.color.login_agreement_txt_color),
                false
            ) { mBinding.ckbAgreement.setChecked(!mBinding.ckbAgreement.isChecked) }
            .append("《服务协议》").setClickSpan(
                ColorResolver.getColor(R.color.theme_color),
                false
            ) { _: View? ->
                CommonJumpUtils.jumpToAppPage(
                    ActivityUtils.getTopActivity(),
                    "mpaas",
                    AgreementUrls.getServiceAgreementUrl()
                )
            }
            .append("和").append("《隐私政策》").setClickSpan(
                ColorResolver.getColor(R.color.theme_color),
                false
            ) { _: View? ->
                CommonJumpUtils.jumpToAppPage(
                    ActivityUtils.getTopActivity(),
                    "mpaas",
                    AgreementUrls.getPrivacyPolicyUrl()
                )
            }
            .create()
        // A transparent highlight stops a tapped span from leaving a coloured background behind.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btnLogin, mBinding.tvForgetPwd
        ) { view ->
           if (view == mBinding.btnLogin){
               // Only the trimmed phone format is validated here; the password gets no check
               // beyond the input-watch binding on the button.
               if (!CommonUtils.isPhoneNumber(mBinding.edtPhone.getText().toString().trim())) {
                   showToast("请输入正确的手机号")
                   return@setOnClickNoRepeat
               }
               // 登录协议
               if (!mBinding.ckbAgreement.isChecked) {
                   // Without consent, the dialog appears and this tap ends. Agreeing in the dialog
                   // only ticks the box, so the user must tap login again.
                   showTipDialog(false)
                   return@setOnClickNoRepeat
               }
               // Starts the flow with the untrimmed phone text. The answer arrives through
               // needRegister, which is observed in onRequestSuccess.
               mViewModel.checkMobileRegister(mBinding.edtPhone.getText().toString())
           }else if(view == mBinding.tvForgetPwd){
                RetrievePwdActivity.start(this,mBinding.edtPhone.getText().toString().trim())
           }
        }
    }


    override fun onRequestSuccess() {
        // If true, the user goes to registration with the phone text. If false, the trimmed phone
        // is saved under current_login_phone and login runs with the password text exactly as
        // typed, without trimming.
        mViewModel.needRegister.observe(this) {
            if (it) {
                RegisterActivity.start(this,mBinding.edtPhone.getText().toString())
            } else {
                SpUtils.getInstance().put("current_login_phone",mBinding.edtPhone.getText().toString().trim())
                val edtPwd = mBinding.edtPwd.getText().toString()

                mViewModel.loginByPwd(mBinding.edtPhone.getText().toString().trim(),edtPwd)

            }

        }
    }


    /**
     * Modal consent dialog with setCancelable(false), so only its two buttons close it, and each
     * button sets the checkbox before dismissing.
     */
    private fun showTipDialog(isAutoLogin: Boolean) {
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tv_title = v.findViewById<TextView>(R.id.tv_title)
                    val tv_message = v.findViewById<TextView>(R.id.tv_message)
                    val btn_ok = v.findViewById<Button>(R.id.btn_ok)

                    val btn_cancel = v.findViewById<Button>(R.id.btn_cancel)
                    tv_title.setText(getString(R.string.sweet_tips))
                    // The message spans follow the screen's agreement line: the two titles open
                    // the same service agreement and privacy policy URLs.
                    SpanUtils.with(tv_message).append(getString(R.string.please_read_carefully_and_agree))
                        .append(getString(R.string.agreement_serve))
                        .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) { view: View? ->
                            openUserAgreement(
                                view
                            )
                        }
                        .append(getString(R.string.and)).append(getString(R.string.agreement_privacy))
                        .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) { view: View? ->
                            openPrivacyPolicy(
                                view
                            )
                        }.append(getString(R.string.start_using_this_service_again)).create()
                    tv_message.highlightColor = Color.TRANSPARENT
                    btn_ok.text = StringResUtils.getString(R.string.agree)
                    btn_cancel.text = StringResUtils.getString(R.string.refuse)
                    btn_ok.setOnClickListener { v1 -> onAgreeClick(dialog, v1) }
                    btn_cancel.setOnClickListener { v1 -> onRefuseClick(dialog, v1) }
                }

                private fun openUserAgreement(v: View?) {
                    // 协议用户须知
                    CommonJumpUtils.jumpToAppPage(
                        ActivityUtils.getTopActivity(),
                        "mpaas",
                        AgreementUrls.getServiceAgreementUrl()
                    )
                }

                private fun openPrivacyPolicy(v: View?) {
                    // 隐私政策
                    CommonJumpUtils.jumpToAppPage(
                        ActivityUtils.getTopActivity(),
                        "mpaas",
                        AgreementUrls.getPrivacyPolicyUrl()
                    )
                }

                // Agree ticks the checkbox and closes the dialog; the pending login tap is not
                // repeated automatically.
                private fun onAgreeClick(dialog: CustomDialog, v: View) {
                    mBinding.ckbAgreement.setChecked(true)
                    dialog.dismiss()
                }

                // Refuse clears the checkbox, so the next login tap shows this dialog again.
                private fun onRefuseClick(dialog: CustomDialog, v: View) {
                    mBinding.ckbAgreement.setChecked(false)
                    dialog.dismiss()
                }
            })
            .setMaskColor(resources.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(this@LoginPwdActivity)
    }

}
