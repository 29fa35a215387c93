/*
 * Authorization prompt with two buttons and no title bar. Its companion start method launches it
 * from any Context. Agreeing opens PayChannelManageActivity, while cancelling only shows a toast
 * and leaves the screen where it is.
 */
package com.lorderen.app.xzjk.ui.main.carcode.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityServiceAuthLayoutBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.toast.ToastHelper

class ServiceAuthActivity : BaseActivity<BaseViewModel, ActivityServiceAuthLayoutBinding>() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceAuthActivity::class.java))
        }
    }


    /**
     * Returning false turns off the base title bar, yet initView still reaches it through safe
     * calls, so a null bar there is simply skipped.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)

    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.cancelBtn, mBinding.agreeBtn) {
            when (it) {
                mBinding.cancelBtn -> {
                    ToastHelper.show("取消按钮")
                }
                mBinding.agreeBtn -> {
                    // This activity is not finished here, so pressing back on the next screen
                    // returns to this prompt.
                    PayChannelManageActivity.start(this@ServiceAuthActivity)
                }
            }
        }
    }
}
