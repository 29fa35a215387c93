/*
 * A test screen with three buttons, each showing one kind of toast (success, fail or warning)
 * through ToastHelper, plus a fixed page title.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityTestToastBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.toast.ToastHelper

class TestToastActivity : BaseActivity<BaseViewModel, ActivityTestToastBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("Toast页")

    }


    override fun onBindViewClick() {

        // One handler serves all three views. It receives the clicked view and compares it with
        // the binding's views to pick the toast, so a new button needs both a parameter here and
        // its own branch below.
        setOnClickNoRepeat(mBinding.tvSuccess, mBinding.tvFail, mBinding.tvWarn) {

            if (it == mBinding.tvSuccess) {
                ToastHelper.showSuccess("我是成功提示")
            } else if (it == mBinding.tvFail) {
                ToastHelper.showFail("我是失败提示")
            } else if (it == mBinding.tvWarn) {
                ToastHelper.showWarn("我是警告提示")
            }

        }

    }

}
