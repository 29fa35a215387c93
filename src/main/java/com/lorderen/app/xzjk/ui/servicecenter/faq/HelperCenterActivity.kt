/*
 * Service center screen with three entries. initView only sets the title. onBindViewClick
 * registers one no-repeat click handler for all three views and uses when on the clicked view to
 * pick an action: open the phone popup, open the ride guide page, or start the feedback screen.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityHelperCenterBinding
import com.lorderen.app.xzjk.ui.servicecenter.faq.viewmodel.HelpCenterModel
import com.lorderen.app.xzjk.ui.servicecenter.feedback.FeedBackActivity
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.agreement.AgreementUrls
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup

class HelperCenterActivity: BaseActivity<HelpCenterModel, ActivityHelperCenterBinding>() {
    companion object {
        fun start(context: Context){
            val intent = Intent(context,HelperCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("服务中心")
        getTitleBar()?.setLineVisible(false)
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.helperPhoneView, mBinding.rideGuideView, mBinding.helperFeedbackView) {
            // When compares the clicked view with each bound view, so a view added to
            // setOnClickNoRepeat also needs its own branch here.
            when (it) {
                mBinding.helperPhoneView -> {
                    // The popup is built from this activity and shown through XPopup, which
                    // handles its display.
                    XPopup.Builder(this@HelperCenterActivity).asCustom(CallPhonePopup(getContext())).show()
                }
                mBinding.rideGuideView -> {
                    // Opens the ride guide URL from AgreementUrls through the current top
                    // activity, with "mpaas" as the page type.
                    CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas", AgreementUrls.getRideGuideUrl())
                }
                mBinding.helperFeedbackView -> {
                    FeedBackActivity.start(this)
                }
            }
        }
    }
}
