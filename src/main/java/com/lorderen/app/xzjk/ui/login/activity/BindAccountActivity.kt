/*
 * Shows a password screen for the phone number the caller passes in, with a register button and a
 * line of text that includes that phone number in masked form. The number arrives as an intent
 * extra under the "phone" key, which start() writes. The description is formatted from a string
 * resource and rendered as HTML. InputWatcher links the password field to the register button, so
 * the button's state follows what has been typed.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityBindAccountBinding
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.ext.toHtml
import com.lorderen.trackbase.helper.PhoneHelper
import com.lorderen.trackbase.util.StringResUtils

class BindAccountActivity : BaseActivity<LoginViewModel, ActivityBindAccountBinding>() {
    private var mPhone: String? = null

    companion object {
        private const val INTENT_KEY_PHONE = "phone"
        /**
         * The phone may be null; it is stored as an extra and read back in initView under the same
         * key.
         */
        fun start(activity: BaseActivity<*, *>, phone: String?) {
            val intent = Intent(activity, BindAccountActivity::class.java)
            intent.putExtra(INTENT_KEY_PHONE, phone)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar is made transparent and its divider is hidden, so the screen background
        // shows through.
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)

        //注册按钮|密码监听
        InputWatcher.bind(this)
            .addView(mBinding.edtPwd)
            .setView(mBinding.btnRegister)
            .build()
        // The same key that start() writes under is used here; the value only feeds the masked
        // text below.
        mPhone = getString(INTENT_KEY_PHONE)
        //文本描述
        mBinding.tvDesc.text = StringResUtils.format(
            StringResUtils.get(R.string.login_register_desc),
            PhoneHelper.encryptPhone(mPhone)
        ).toHtml()
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.btnRegister) { view: View ->
            if (view == mBinding.btnRegister) {
                // 暂未处理
            }
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
