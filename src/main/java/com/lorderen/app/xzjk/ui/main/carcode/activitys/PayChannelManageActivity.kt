/*
 * Payment-management menu screen with no state of its own, built on the base ViewModel. It sets a
 * title and hides the title-bar divider, then routes taps on two items. One opens
 * PayChannelPaymentActivity, the other opens the "mpaas" page "pages/my/pay/index" through
 * CommonJumpUtils.
 */
package com.lorderen.app.xzjk.ui.main.carcode.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityPayChannelManageLayoutBinding
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.blankj.utilcode.util.ActivityUtils

class PayChannelManageActivity : BaseActivity<BaseViewModel, ActivityPayChannelManageLayoutBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context,PayChannelManageActivity::class.java))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("支付管理")
        getTitleBar()?.setLineVisible(false)
    }

    override fun onBindViewClick() {
        // One listener covers both views, and the when picks the branch by the clicked view, so a
        // view added here without its own branch would react to nothing.
        setOnClickNoRepeat(mBinding.itemPayment, mBinding.itemCard) {
            when (it) {
                mBinding.itemPayment -> {
                    ActivityUtils.startActivity(PayChannelPaymentActivity::class.java)
                }
                mBinding.itemCard -> {
                    // The jump is given the current top activity from ActivityUtils rather than
                    // this instance, so it uses whichever activity is in front when the click
                    // lands.
                    val activity = ActivityUtils.getTopActivity()
                    CommonJumpUtils.jumpToAppPage(activity, "mpaas", "pages/my/pay/index")
                }
            }
        }
    }

}
