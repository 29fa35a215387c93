/*
 * Wraps RidingFragment in its own activity with an empty title and no title-bar line. The fragment
 * is added to the fl_search container when the view is built. When launched with index "2", the
 * activity can then switch the fragment's sub-tab by posting a delayed SwitchMainTab.SubTab event
 * on EventBus, chosen by codeType.
 */
package com.lorderen.app.xzjk.ui.old.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityRidingBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.main.RidingFragment
import com.lorderen.app.xzjk.ui.setting.viewmodel.SettingViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.blankj.utilcode.util.FragmentUtils
import org.greenrobot.eventbus.EventBus

class RidingActivity : BaseActivity<SettingViewModel, ActivityRidingBinding>() {
    var ridingFragment: RidingFragment? = null

    /**
     * Both values come from the Intent extras that start writes and drive the sub-tab choice in
     * initView.
     */
    var index: String? = null

    var codeType: String? = null

    companion object {
        fun start(context: Context, index: String, codeType: String) {
            val intent = Intent(context, RidingActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("codeType", codeType)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        index = getString("index")
        codeType = getString("codeType")
        setCenterTitle("")
        getTitleBar()?.apply {
            setLineVisible(false)
        }
        // The fragment reference is kept in a field, so it is created once for each activity
        // instance.
        ridingFragment = RidingFragment.newInstance(false)
        // The two false flags mean the fragment is not added hidden and the transaction is not put
        // on the back stack, so Back closes the activity itself.
        FragmentUtils.add(
            supportFragmentManager,  // 宿主
            ridingFragment!!,  // 目标
            R.id.fl_search,  // 容器布局寄ID
            ridingFragment!!::class.simpleName,  // TAG
            false,
            false
        )
        // Only index "2" with a non-empty codeType does anything here. "common" selects sub-tab 0
        // and "together" selects sub-tab 1; any other codeType posts nothing.
        if (!TextUtils.isEmpty(index) && index == "2" && !TextUtils.isEmpty(codeType)) {
            when (codeType) {
                "common" -> {
                    // Handler() binds to the current thread's Looper, so the post runs 500 ms
                    // later, after initView has returned.
                    Handler().postDelayed({
                        EventBus.getDefault().post(
                            EventMessage.SwitchMainTab.SubTab(0)
                        )
                    }, 500)
                }
                "together" -> {
                    Handler().postDelayed({
                        EventBus.getDefault().post(
                            EventMessage.SwitchMainTab.SubTab(1)
                        )

                    }, 500)
                }
            }
        }
    }

    /**
     * No views are registered, so no clicks are handled.
     */
    override fun onBindViewClick() {
        setOnClickNoRepeat {

        }
    }

    override fun onRequestSuccess() {

    }

}
