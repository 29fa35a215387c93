/*
 * Shows a result screen whose texts come from intent extras. start packs type, title, desc and
 * success into an Intent under the companion keys. initView reads them back through the base
 * getters and then calls showResult to fill the views.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityCommonResultBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel

class CommonResultActivity : BaseActivity<BaseViewModel, ActivityCommonResultBinding>() {

    private var type: Int?=null

    private var title: String?=null

    private var desc: String?=null

    private var success: Boolean?=null


    private fun showResult() {
        // Only type 0 changes the screen. A null or any other type sets nothing, so the layout
        // keeps its own default texts and button visibility.
        if ( type == 0) {
            mBinding.tvResultTitle.text = title
            mBinding.tvResultDesc.text = desc
            mBinding.btnTop.visibility = View.VISIBLE
            mBinding.btnBottom.visibility = View.VISIBLE
            mBinding.btnTop.setOnClickListener {
                finish()
            }

            mBinding.btnBottom.setOnClickListener {
                // The bottom button leaves through MainActivity.startFragment, while the top
                // button just finishes this screen.
                MainActivity.startFragment(this@CommonResultActivity)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // All four fields must be read before showResult runs, because it uses type, title and
        // desc.
        type = getInt(INTENT_KEY_TYPE)
        title = getString(INTENT_KEY_TITLE)
        desc = getString(INTENT_KEY_DESC)
        success = getBoolean(INTENT_KEY_SUCCESS)
        showResult()
    }


    companion object {

        private const val INTENT_KEY_SUCCESS = "success"

        private const val INTENT_KEY_DESC = "desc"

        private const val INTENT_KEY_TITLE = "title"

        private const val INTENT_KEY_TYPE = "type"


        /**
         * With its defaults (type 0, success true), a call that passes only the activity shows the
         * built-in title and description with both buttons visible.
         */
        fun start(
            activity: BaseActivity<*, *>,
            type: Int?=0,
            title: String?="提交成功",
            desc: String?="感谢您的宝贵意见，我们将不断提升服务质量~",
            success: Boolean=true
        ) {

            val intent = Intent(activity, CommonResultActivity::class.java).apply {

                putExtra(INTENT_KEY_TYPE, type)
                putExtra(INTENT_KEY_TITLE, title)
                putExtra(INTENT_KEY_DESC, desc)
                putExtra(INTENT_KEY_SUCCESS, success)
            }
            activity.startActivity(intent)
        }
    }

}
