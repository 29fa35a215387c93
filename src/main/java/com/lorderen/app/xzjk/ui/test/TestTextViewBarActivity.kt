/*
 * Test page for TextViewBar widgets that sets the title and registers the seven bars tvb1 to tvb7
 * with one shared no-repeat click handler.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityTestTextViewBarBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat

/**
 * 描述　: TextViewBar控件测试
 */
class TestTextViewBarActivity : BaseActivity<BaseViewModel, ActivityTestTextViewBarBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("通用入口页")
    }

    override fun onBindViewClick() {
        // Uses one handler for all seven bars, which receives the clicked view.
        setOnClickNoRepeat(
            mBinding.tvb1,
            mBinding.tvb2,
            mBinding.tvb3,
            mBinding.tvb4,
            mBinding.tvb5,
            mBinding.tvb6,
            mBinding.tvb7
        ) {

        }
    }
}
