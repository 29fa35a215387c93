/*
 * Lets the user turn the elderly mode ("敬老模式") on or off. Callers pass the current state in the
 * Intent, either through start or through startForResult with a callback. initView reads that
 * state and shows only the panel for the opposite action. Pressing either button saves the new
 * flag in UserSession, posts a ShowMode event on the default EventBus, returns RESULT_OK and
 * finishes.
 */
package com.lorderen.app.xzjk.ui.old

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.LayoutOldChangeBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.UserSession
import org.greenrobot.eventbus.EventBus

class OpenOrCloseOldActivity : BaseActivity<BaseViewModel, LayoutOldChangeBinding>() {
    companion object {
        /**
         * Intent extra key that start and startForResult write and initView reads.
         */
        private const val IS_OPEN_OLD = "is_open_old"

        fun start(context: Context, isOpen: Boolean) {
            val it = Intent(context, OpenOrCloseOldActivity::class.java)
            it.putExtra(IS_OPEN_OLD, isOpen)
            context.startActivity(it)
        }

        /**
         * Same launch as start, but the result goes through BaseActivity's callback-based
         * startActivityForResult, so the caller hears back when either button finishes this
         * screen.
         */
        fun startForResult(
            mActivity: BaseActivity<*, *>,
            isOpen: Boolean,
            callback: BaseActivity.ActivityResultCallback?
        ) {
            val it = Intent(mActivity, OpenOrCloseOldActivity::class.java)
            it.putExtra(IS_OPEN_OLD, isOpen)
            mActivity.startActivityForResult(it, callback)
        }

    }

    /**
     * Holds the state passed in by the caller, not the new state; the click handlers never update
     * it.
     */
    var isOpen: Boolean? = false

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("敬老模式")
        getTitleBar()?.apply {
            setLineVisible(false)
        }
        isOpen = getBoolean(IS_OPEN_OLD)
        // When the mode is already on, the open panel is hidden and the close panel shown, and the
        // reverse when it is off, so only one of the two panels is visible.
        if (isOpen as Boolean) {
            mBinding.layoutOpen.visibility = View.GONE
            mBinding.layoutClose.visibility = View.VISIBLE
        } else {
            mBinding.layoutOpen.visibility = View.VISIBLE
            mBinding.layoutClose.visibility = View.GONE
        }
    }

    override fun onBindViewClick() {
        // Both buttons follow the same order: persist the flag, broadcast the mode, set the
        // result, finish. Turning the mode on posts ShowMode(2) and turning it off posts
        // ShowMode(1).
        setOnClickNoRepeat(mBinding.openOld, mBinding.closeOld) {
            when (it) {
                mBinding.openOld -> {
                    UserSession.setOld(true)
                    EventBus.getDefault().post(
                        EventMessage.ShowMode(2)
                    )
                    val data = Intent()
                    // The result Intent is empty, so a caller learns only that a choice was made;
                    // to know which one, it must read UserSession.
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                mBinding.closeOld -> {
                    UserSession.setOld(false)
                    EventBus.getDefault().post(
                        EventMessage.ShowMode(1)
                    )
                    val data = Intent()
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                else -> {
                }
            }
        }
    }

}
