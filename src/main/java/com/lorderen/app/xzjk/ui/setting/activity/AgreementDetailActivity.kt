/*
 * Shows an agreement page whose title and content arrive as intent extras written by start and
 * read back into the two fields in initView.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityAgreementDetailBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat

/**
 * 协议详情
 */
class AgreementDetailActivity : BaseActivity<BaseViewModel, ActivityAgreementDetailBinding>() {

    var title: String? = null
    var content: String? = null

    companion object {
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, AgreementDetailActivity::class.java)
            val bundle = Bundle()
            // These keys must match the keys initView reads back with getString.
            bundle.putString("title", title)
            bundle.putString("content", content)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The center title is set empty rather than to the passed title, and the divider under the
        // title bar is hidden.
        setCenterTitle("")
        getTitleBar()?.setLineVisible(false)

        title = getString("title")
        content = getString("content")
    }

    override fun onBindViewClick() {
        // The view array is empty, so this screen attaches no click handler.
        setOnClickNoRepeat(viewList = arrayOf()) {

        }
    }


}
