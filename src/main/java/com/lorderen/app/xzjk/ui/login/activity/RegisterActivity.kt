/*
 * Collects a phone number, SMS code and password for a new account, checks them locally, and only
 * then passes them to LoginViewModel.register. A separate tap on the countdown view asks the view
 * model for a registration SMS, and a true value from sendSmsResult starts that countdown. The
 * phone can be prefilled from the extra set by start. Consent to the service agreement and privacy
 * policy is a checkbox; submitting without it opens a non-cancelable dialog whose buttons set or
 * clear the box, after which the user must tap register again.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityRegisterBinding
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.ext.toHtml
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.PasswordValidator
import com.lorderen.trackbase.input.EditTextChain
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class RegisterActivity : BaseActivity<LoginViewModel, ActivityRegisterBinding>() {

    /**
     * Phone passed in by start; stays null when the launcher gave none.
     */
    private var mPhone: String? = null

    override fun showTitleBar() = false

    companion object {
        private const val INTENT_KEY_PHONE = "phone"

        /**
         * A null phone is stored as a null extra, so the phone field keeps its layout content.
         */
        fun start(activity: BaseActivity<*, *>, phone: String?) {
            val intent = Intent(activity, RegisterActivity::class.java)
            intent.putExtra(INTENT_KEY_PHONE, phone)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)

        EditTextChain.with(this)
            .addEditText(mBinding.edtPhone)
            .addEditText(mBinding.edtSms)
            .setLastEditText(mBinding.edtPwd)
            .build()

        // Only the SMS field is registered with the watcher; phone and password are added to
        // neither builder here.
        InputWatcher.bind(this)
            .addView(mBinding.edtSms)
            .setView(mBinding.btnRegister)
            .build()

        // This getString takes the extra key, not a resource id, and reads back what start put.
        mPhone = getString(INTENT_KEY_PHONE)
        if (mPhone != null) {
            mBinding.edtPhone.setText(mPhone)
        }

        // The description resource is formatted with an empty argument and then parsed as HTML.
        mBinding.tvDesc.text =
            StringResUtils.format(StringResUtils.getString(R.string.login_register_desc), "").toHtml()

        initAgreement()

        // Logged on every initView, so each new instance of this screen records one page view.
        EventTracker.trackEvent("pv_login_register")
    }

    override fun onBindViewClick() {
        // Both views share one no-repeat handler, which branches on the view that was tapped.
        setOnClickNoRepeat(mBinding.btnRegister, mBinding.tvCountdown) {
            if (it == mBinding.btnRegister) {
                // SMS and password are used untrimmed; only the phone is trimmed.
                val sms = mBinding.edtSms.text.toString()
                val pwd = mBinding.edtPwd.text.toString()
                val phone = mBinding.edtPhone.text.toString().trim()

                // Checks run in order and the first failure shows its message and stops, so
                // register is called only when all four pass; the SMS check is a lower bound only,
                // so "12345" fails while "1234567" passes.
                if (!CommonUtils.isPhoneNumber(phone)) ToastHelper.show("请输入正确的手机号")
                else if (sms.length < 6) ToastHelper.show("请输入正确的验证码")
                else if (!PasswordValidator.isValid(pwd)) ToastHelper.show(StringResUtils.getString(R.string.login_register_wrong_pwd_tip))
                else if (!mBinding.ckbAgreement.isChecked) {
                    // The dialog only sets the checkbox; it never submits, so the user must tap
                    // register again.
                    showTipDialog(false)
                } else mViewModel.register(phone, sms, pwd)
            } else if (it == mBinding.tvCountdown) {
                // Uses the same phone check as registration, and requests the code with the
                // "REGISTER" type.
                val phone = mBinding.edtPhone.text.toString().trim()
                if (!CommonUtils.isPhoneNumber(phone)) ToastHelper.show("请输入正确的手机号")
                else mViewModel.sendSms(phone, "REGISTER")
            }
        }
    }

    override fun onRequestSuccess() {
        // The observer is tied to this activity's lifecycle; a false result leaves the countdown
        // idle.
        mViewModel.sendSmsResult.observe(this) {
            if (it) {
                mBinding.tvCountdown.start()
            }
        }
    }

    /**
     * 初始化协议
     */
    private fun initAgreement() {
        // Each setClickSpan applies to the text appended just before it, so tapping the consent
        // phrase toggles the checkbox and the two bracketed titles open their pages.
        SpanUtils.with(mBinding.tvAgreement)
            .append("我已阅读并同意")
            .setClickSpan(ColorResolver.getColor(R.color.login_agreement_txt_color), false) {
                mBinding.ckbAgreement.isChecked = !mBinding.ckbAgreement.isChecked
            }
            .append("《服务协议》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                CommonJumpUtils.jumpToAppPage(
                    ActivityUtils.getTopActivity(),
                    "mpaas",
                    AgreementUrls.serviceAgreement()
                )
            }
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                CommonJumpUtils.jumpToAppPage(
                    ActivityUtils.getTopActivity(),
                    "mpaas",
                    AgreementUrls.privacyPolicy()
                )
            }.create()
        // Zero is a transparent highlight, so tapped spans show no coloured background.
        mBinding.tvAgreement.highlightColor = 0
    }

    private fun showTipDialog(canDismiss: Boolean) {

        // setCancelable(false) means only the two buttons close the dialog.
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                override fun onBind(
                    dialog: CustomDialog,
                    v: View
                ) {
                    val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                    val tvMessage = v.findViewById<TextView>(R.id.tv_message)
                    val btnOk = v.findViewById<Button>(R.id.btn_ok)
                    val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
                    // Unlike the call in initView, this getString takes a resource id.
                    tvTitle.text = getString(R.string.sweet_tips)

                    SpanUtils.with(tvMessage)
                        .append(getString(R.string.please_read_carefully_and_agree))
                        .append(getString(R.string.agreement_serve))
                        .setClickSpan(
                            ColorResolver.getColor(R.color.theme_color), false
                        ) {
                            CommonJumpUtils.jumpToAppPage(
                                ActivityUtils.getTopActivity(),
                                "mpaas",
                                AgreementUrls.serviceAgreement()
                            )
                        }
                        .append(getString(R.string.and))
                        .append(getString(R.string.agreement_privacy))
                        .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                            CommonJumpUtils.jumpToAppPage(
                                ActivityUtils.getTopActivity(),
                                "mpaas",
                                AgreementUrls.privacyPolicy()
                            )
                        }
                        .append(getString(R.string.start_using_this_service_again))
                        .create()
                    tvMessage.highlightColor = 0
                    btnOk.text = StringResUtils.getString(R.string.agree)
                    btnCancel.text = StringResUtils.getString(R.string.refuse)

                    // Agree checks the box and closes the dialog without starting registration.
                    btnOk.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = true
                        dialog.dismiss()
                    }
                    // Refuse clears the box, so the next register tap opens this dialog again.
                    btnCancel.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = false
                        dialog.dismiss()
                    }
                }
            }).setMaskColor(resources.getColor(R.color.dialog_mask)).setCancelable(false)
            .show(this)
    }
}
