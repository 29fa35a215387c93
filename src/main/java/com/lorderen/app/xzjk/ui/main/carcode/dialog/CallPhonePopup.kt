/*
 * Bottom popup that DialogStandardCodeFragment opens for a frozen account. Tapping the
 * item_call_phone row shows the fixed service number as a toast and then dismisses the popup.
 * setOnClickNoRepeat absorbs repeated taps.
 */
package com.lorderen.app.xzjk.ui.main.carcode.dialog

import android.widget.LinearLayout
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.ext.showToast
import com.lxj.xpopup.core.BasePopupView

class CallPhonePopup(activity: BaseActivity<*,*>) :
    BasePopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        setOnClickNoRepeat(findViewById<LinearLayout>(R.id.item_call_phone)) {
            showToast("400-000-0000")
            dismiss()
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.call_phone_bottom_layout
    }

}
