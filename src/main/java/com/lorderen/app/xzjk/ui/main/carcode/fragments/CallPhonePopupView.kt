/*
 * A bottom popup, inflated from call_phone_bottom_layout, with one call item. Tapping the item
 * shows a toast with a fixed phone-number string and closes the popup; StandardCodeFragment opens
 * it for a frozen account.
 */
package com.lorderen.app.xzjk.ui.main.carcode.fragments

import android.widget.LinearLayout
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.ext.showToast
import com.lxj.xpopup.core.BasePopupView

class CallPhonePopupView(
    activity: BaseActivity<*, *>
) :
    BasePopupView(activity) {

    override fun getInnerLayoutId(): Int {
        return R.layout.call_phone_bottom_layout
    }

    override fun onCreate() {
        super.onCreate()
        setOnClickNoRepeat(findViewById<LinearLayout>(R.id.item_call_phone)) {
            showToast("400-555-0100")
            dismiss()
        }
    }
}
