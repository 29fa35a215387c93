/*
 * SMS-code login screen. On opening, it writes the target phone into the description and requests
 * a code of type SMS_LOGIN. The countdown view starts only when the view model's sendSmsResult
 * reports true. Tapping the countdown requests another code through the same path. The login
 * button sends the phone and the entered code to loginBySms after a length check.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.LoginSmsActivityBinding
import com.lorderen.app.xzjk.model.enums.ContactCustomer
import com.lorderen.app.xzjk.ui.login.activity.auth.ContactCustomerActivity
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.trackbase.ext.showToast
import com.lorderen.trackbase.ext.toHtml
import com.lorderen.trackbase.util.SpUtils
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.cache.InputWatcher

class LoginSmsActivity : BaseActivity<LoginViewModel, LoginSmsActivityBinding>() {

    companion object {

        private const val INTENT_KEY_PHONE = "phone"

        fun launch(activity: BaseActivity<*, *>, phone: String?) {
            Intent(activity, LoginSmsActivity::class.java).apply {
                putExtra(INTENT_KEY_PHONE, phone)
                activity.startActivity(this)
            }
        }
    }

    private var mPhone: String? = null


    override fun showTitleBar(): Boolean {
        return false
    }


    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        // Enable the login button only once the code field has input
        InputWatcher.bind(this)
            .addView(mBinding.edtSms)
            .setView(mBinding.btnLogin)
            .build()
        // The phone comes from the key launch writes; it is formatted into the send_sms_desc
        // string and rendered as HTML.
        mPhone = getString(INTENT_KEY_PHONE)
        mBinding.tvDesc.text = StringResUtils.format(
            StringResUtils.getString(R.string.send_sms_desc), mPhone
        ).toHtml()
        // The first code request fires on every initView, before any tap.
        mViewModel.sendSms(mPhone, "SMS_LOGIN")
    }



    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btnLogin,
            mBinding.tvNotMyAccount,
            mBinding.tvCountdown
        ) {view->
           if (view == mBinding.btnLogin){
               // Codes shorter than six characters are rejected with a toast. For example, 5
               // digits stops here, while 6 or more reaches loginBySms.
               if (mBinding.edtSms.getText()
                       .toString().length < 6
               ) {
                   showToast("请输入正确的验证码")
                   return@setOnClickNoRepeat
               }
               // Saves the phone under current_login_phone before the request; the password screen
               // writes the same key.
               SpUtils.getInstance().put("current_login_phone",mPhone)
               mViewModel.loginBySms(mPhone, mBinding.edtSms.getText().toString())
           }else if(view == mBinding.tvNotMyAccount){
               ContactCustomerActivity.start(this, ContactCustomer.NOT_MY_ACCOUNT)
           }else if(view == mBinding.tvCountdown){
               mViewModel.sendSms(mPhone, "SMS_LOGIN")
           }
        }
    }

    override fun onRequestSuccess() {
        // A false result does not start the countdown.
        mViewModel.sendSmsResult.observe(this) {
            if (it) {
                mBinding.tvCountdown.start()
            }
        }
    }
}
