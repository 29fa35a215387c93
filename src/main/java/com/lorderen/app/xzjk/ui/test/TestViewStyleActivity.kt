/*
 * A test screen that shows its layout and sets a fixed page title, with no clicks or data of its
 * own.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityTestViewStyleBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel

class TestViewStyleActivity : BaseActivity<BaseViewModel, ActivityTestViewStyleBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("样式页")
    }
}
