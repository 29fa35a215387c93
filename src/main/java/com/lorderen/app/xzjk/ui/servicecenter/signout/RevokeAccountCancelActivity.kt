/*
 * Lets a user withdraw a pending account cancellation. The subtitle shows the remaining window
 * taken from the COUNT_DOWN string, or fixed text when that string is null or empty. The button
 * sends the AUTH_TOKEN string to SignOutViewModel.revokeApplyCancel. When the response reports
 * success, the screen sets RESULT_OK for the caller that launched it through start and then
 * closes.
 */
package com.lorderen.app.xzjk.ui.servicecenter.signout

import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseActivity.ActivityResultCallback
import com.lorderen.app.xzjk.databinding.ActivityRevokeAccountCancelBinding
import com.lorderen.app.xzjk.ui.servicecenter.signout.viewmodel.SignOutViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat

class RevokeAccountCancelActivity :
    BaseActivity<SignOutViewModel, ActivityRevokeAccountCancelBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tvCountdown.setSubtitle(
            "您可在${
                if (getString(COUNT_DOWN).isNullOrEmpty()) "6天23小时59分" else getString(COUNT_DOWN)
            }内撤回注销申请"
        )
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.btnRevokeApplyCancel) {
            mViewModel.revokeApplyCancel(getString(AUTH_TOKEN))
        }
    }

    override fun onRequestSuccess() {
        mViewModel.revokeApplyCancelData.observe(this) {
            // A response without success leaves the screen open with no result set, so the user
            // can try again.
            if (it.success) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val AUTH_TOKEN = "authToken"
        const val COUNT_DOWN = "countdown"

        fun start(
            activity: BaseActivity<*, *>,
            authToken: String?,
            countdown: String? = null,
            callback: ActivityResultCallback?
        ) {
            // Both extras are put even when null, and initView shows the fixed text when the
            // countdown it reads is null or empty.
            val intent = Intent(activity, RevokeAccountCancelActivity::class.java).apply {
                putExtra(AUTH_TOKEN, authToken)
                putExtra(COUNT_DOWN, countdown)
            }
            activity.startActivityForResult(intent, callback)
        }
    }
}
