/*
 * Shows the signed-in user's stored full name and identity-card number, read from UserSession when
 * the view is initialised, under a left-aligned title with the title-bar divider hidden.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityRealNameInfoBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.UserSession

class RealNameInfoActivity : BaseActivity<BaseViewModel, ActivityRealNameInfoBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RealNameInfoActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("实名信息")
        getTitleBar()?.setLineVisible(false)
        // Each field is read through its own loadUser call, and a null name or card number is
        // shown as an empty string rather than the text "null".
        mBinding.tvName.text = UserSession.loadUser().fullName ?: ""
        mBinding.tvIdCard.text = UserSession.loadUser().identityCard ?: ""
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat() {}
    }
}
