/*
 * A bottom popup for contacting customer service, built from call_phone_bottom_layout; tapping the
 * call row dials a fixed number and then closes the popup.
 */
package com.lorderen.app.xzjk.ui.main.carcode.dialog

import android.widget.LinearLayout
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.ui.callPhone
import com.lxj.xpopup.core.BasePopupView

/**
 * 联系客服的底部弹窗
 */
class CallPhoneBottomPopup(activity: BaseActivity<*, *>) :
    BasePopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        // The click goes through setOnClickNoRepeat, so a quick double tap dials only once before
        // dismiss() runs.
        setOnClickNoRepeat(findViewById<LinearLayout>(R.id.item_call_phone)) {
            callPhone("400-000-0000")
            dismiss()
        }
    }

    override fun getInnerLayoutId(): Int = R.layout.call_phone_bottom_layout
}
