/*
 * Real-name binding screen. The user enters a name and an ID number, and submit sends both,
 * trimmed, to realNameIdentityAuth. A result listener lives in a companion-object field set by
 * start, so it sits outside any one activity instance and is read back on success. When
 * realNameSuccess turns true, the screen shows a toast, marks UserSession as real-named, calls the
 * stored callback with true and closes. Page-view and submit events are tracked by name.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityRealNameBindBinding
import com.lorderen.app.xzjk.ui.login.viewmodel.IdentityAuthViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.trackbase.cache.InputWatcher
import com.lorderen.trackbase.callback.BooleanCallback
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.ext.showToast
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession

class RealNameBindActivity : BaseActivity<IdentityAuthViewModel, ActivityRealNameBindBinding>() {

    companion object {


        /**
         * Starts the screen without touching the stored callback, so any callback an earlier start
         * stored is still called on success.
         */
        fun launch(activity: Activity) {
            Intent(activity, RealNameBindActivity::class.java).apply {
                activity.startActivity(this)
            }
        }

        /**
         * Static holder shared by all instances. start overwrites it, and this class does not
         * clear it after use.
         */
        private var callback: BooleanCallback<Boolean>? = null

        @JvmStatic
        fun start(activity: Activity, callback: BooleanCallback<Boolean>) {
            setCallback(callback)
            Intent(activity, RealNameBindActivity::class.java).apply {
                activity.startActivity(this)
            }
        }

        fun getCallback(): BooleanCallback<Boolean>? {
            return callback
        }

        fun setCallback(callback: BooleanCallback<Boolean>?) {
            this.callback = callback
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }


    override fun initView(savedInstanceState: Bundle?) {

        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        mBinding.tvAuthType.text = "实名信息绑定"

        // Enable the submit button only once name and ID number have input
        InputWatcher.bind(this).addView(mBinding.edtName)
            .addView(mBinding.idCard)
            .setView(mBinding.btnLogin)
            .build()

        // The page-view event is tracked on each initView.
        EventTracker.trackEvent("pv_realname_authentication")
    }




    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btnLogin,
            mBinding.readNameUsageInstructionsTv
        ) {view->
            if (view == mBinding.btnLogin){
                val name = mBinding.edtName.getText().toString().trim()
                val idNO = mBinding.idCard.getText().toString().trim()
                mViewModel.realNameIdentityAuth(name, idNO)
                // The submit event is recorded right after the request call, whatever its outcome.
                EventTracker.trackEvent("pv_realname_commit")
            }else if(view == mBinding.readNameUsageInstructionsTv){
                CommonJumpUtils.jumpToAppPage(this, "mpaas", AgreementUrls.getRealNameInstructionsUrl())
            }
        }
    }


    override fun onRequestSuccess() {
        // Only a true value acts; false leaves the screen open with the input still in place.
        mViewModel.realNameSuccess.observe(this) {
            if (it) {
                showToast("实名绑定成功！")
                UserSession.setRealName(true)
                getCallback()?.callback(true)
                finish()
            }
        }
    }
}
