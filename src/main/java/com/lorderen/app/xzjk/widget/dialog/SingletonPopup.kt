/*
 * Shows a full-screen activity used as a login-state dialog. start() packs a type and a message
 * into the intent, and onCreate reads them back into mType and the message text. The button
 * handlers then act on mType: confirm posts a logout event for invalid or kicked sessions or opens
 * identity authentication for a risky login, while cancel logs out for the first two. Every click
 * path ends in finish().
 */
package com.lorderen.app.xzjk.widget.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.StatusBarHelper
import com.lorderen.trackbase.util.SpUtils
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils

import kotlin.jvm.JvmStatic

/**
 * <pre>
 *     desc   : 单例化的弹窗
 * </pre>
 */
class SingletonPopup : AppCompatActivity() {


    private var mConfirmBtn: Button? = null

    private var mCancelBtn: Button? = null

    private var mMessageTv: TextView? = null

    private var mType: String? = null


    companion object {
        private const val INTENT_KEY_TYPE = "type"

        /**
         * These are the public type values for start(). onClickListener compares mType against
         * them with TextUtils.equals, which also accepts null.
         */
        const val INTENT_KEY_LOGIN_INVALID = "login_invalid"
        const val INTENT_KEY_LOGIN_RISK = "login_risk"
        const val INTENT_KEY_LOGIN_KICK = "login_kick"

        private const val INTENT_KEY_MESSAGE = "message"

        @JvmStatic
        fun start(context: Context, type: String? = INTENT_KEY_LOGIN_INVALID, message: String? = StringResUtils.getString(R.string.login_invalid)) {
            val intent = Intent(context, SingletonPopup::class.java).putExtra(INTENT_KEY_TYPE, type).putExtra(INTENT_KEY_MESSAGE, message)
            context.startActivity(intent)
        }
    }


    override fun finish() {
        super.finish()
        // Calling overridePendingTransition with zeros right after super.finish() removes the exit
        // animation.
        overridePendingTransition(0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFFFFFFF"))
        StatusBarHelper.setStatusBarLightMode(this, true)
        setContentView(R.layout.activity_singleton_popup)
        mConfirmBtn = findViewById(R.id.btn_ok)
        mCancelBtn = findViewById(R.id.btn_cancel)
        mMessageTv = findViewById(R.id.tv_message)
        // A missing message extra yields null, which leaves the message text empty.
        mMessageTv?.text = intent.getStringExtra(INTENT_KEY_MESSAGE)
        // A null or unknown type matches no branch below, so either button just closes the popup.
        mType = intent.getStringExtra(INTENT_KEY_TYPE)

        onClickListener()
    }

    private fun onClickListener() {
        // One no-repeat click handler serves both buttons, and the when tells them apart by
        // comparing the clicked view with the stored fields.
        setOnClickNoRepeat(mConfirmBtn, mCancelBtn) {
            when (it) {
                mConfirmBtn -> {//confirm button
                    if (TextUtils.equals(mType, INTENT_KEY_LOGIN_INVALID) || TextUtils.equals(mType, INTENT_KEY_LOGIN_KICK)) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.Logout(true))
                    } else if (TextUtils.equals(mType, INTENT_KEY_LOGIN_RISK)) {
                        // Opens identity authentication from the current top activity, passing the
                        // phone saved under current_login_phone and the string LOGIN.
                        IdentityAuthActivity.start(
                            ActivityUtils.getTopActivity(), SpUtils.getInstance().getString("current_login_phone"),
                            "LOGIN"
                        )
                    }
                    finish()
                }
                mCancelBtn -> {//cancel button
                    // Cancel runs UserSession.logout() only for invalid or kicked sessions; a risk login just
                    // closes.
                    if (TextUtils.equals(mType, INTENT_KEY_LOGIN_INVALID) || TextUtils.equals(mType, INTENT_KEY_LOGIN_KICK)) {
                        UserSession.logout()
                    }
                    finish()
                }
            }
        }
    }

}
