/*
 * Submenu of payment channels reached from PayChannelManageActivity. It titles the screen and
 * hides the divider, then opens PayChannelActivity or MetroPayChannelActivity depending on which
 * of its two items is tapped.
 */
package com.lorderen.app.xzjk.ui.main.carcode.activitys

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityPayChannelPaymentBinding
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.MetroPayChannelActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.PayChannelActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.blankj.utilcode.util.ActivityUtils

class PayChannelPaymentActivity : BaseActivity<BaseViewModel, ActivityPayChannelPaymentBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("支付渠道管理")
        getTitleBar()?.setLineVisible(false)
    }

    override fun onBindViewClick() {
        // Both items share one no-repeat listener, and the when matches the clicked view against
        // each binding field to choose the target activity.
        setOnClickNoRepeat(mBinding.itemXzPay, mBinding.itemXzMetroPay) {
            when (it) {
                mBinding.itemXzPay -> {
                    ActivityUtils.startActivity(PayChannelActivity::class.java)
                }
                mBinding.itemXzMetroPay -> {
                    ActivityUtils.startActivity(MetroPayChannelActivity::class.java)
                }
            }
        }
    }

}
