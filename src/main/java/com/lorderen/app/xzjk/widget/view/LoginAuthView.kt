/*
 * Shows Alipay and WeChat login buttons and runs the matching authorization when one is tapped,
 * passing the result to a LoginCallback. onClick first asks the callback whether the click may
 * proceed, then dispatches by view id. The WeChat path uses a set, cleared at the start of each
 * attempt, so each distinct auth code is forwarded once. Cancel and error are recorded in the set
 * but never reported.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.trackbase.alipay.AuthManager
import com.lorderen.trackbase.auth.AuthListener
import com.lorderen.trackbase.wechat.WeChatPayHelper

/**
 * 登录授权按钮组件
 */
class LoginAuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    private var itemClickListener: LoginCallback? = null

    init {
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_auth_login, this)
        view.findViewById<ImageView>(R.id.iv_login_alipay).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_login_wechat).setOnClickListener(this)
    }

    /**
     * Holds the outcomes already seen in the current WeChat attempt; the listener built in
     * performWechatLogin reads and writes it.
     */
    var set: HashSet<String> = HashSet()

    override fun onClick(v: View?) {
        // With no callback the click always goes through. With a callback, isClickAllowed must be
        // overridden to return true, because its default returns false and blocks both buttons.
        if (itemClickListener != null && !itemClickListener!!.isClickAllowed(v)) {
            return
        }
        if (v?.id == R.id.iv_login_alipay) {
            performAlipayLogin()
        } else if (v?.id == R.id.iv_login_wechat) {
            performWechatLogin()
        }
    }

    fun performAlipayLogin() {
        // Runs against the current top activity; only success is forwarded, and the user id passed
        // on may be null.
        AuthManager.startAlipayAuth(
            com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
            object : AuthManager.AuthCallback {
                override fun onSuccess(alipayUserId: String?) {
                    itemClickListener?.onAlipayResult(alipayUserId)
                }


            })
    }

    fun performWechatLogin() {
        set.clear()
        WeChatPayHelper.getInstance().authorize(object : AuthListener {
            override fun onSuccess(authCode: String) {
                // If the same auth code arrives twice in one attempt, the second one is dropped.
                if (!set.contains(authCode)) {
                    set.add(authCode)
                    itemClickListener?.onAuthCode(authCode)
                }
            }

            override fun onCancel() {
                if (!set.contains("onCancel")) {
                    set.add("onCancel")
                }
            }

            override fun onError() {
                if (!set.contains("onError")) {
                    set.add("onError")
                }
            }
        })
    }

    fun setOnItemClickListener(listener: LoginCallback) {
        this.itemClickListener = listener
    }

    interface LoginCallback {
        fun onAlipayResult(alipayUserId: String?)

        fun onAuthCode(code: String?)
        fun isClickAllowed(v: View?): Boolean {
            return false
        }

    }
}
