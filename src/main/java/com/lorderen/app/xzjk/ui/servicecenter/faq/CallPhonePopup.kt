/*
 * Shows a popup whose call row, when tapped, displays the service phone number as a toast and then
 * closes the popup; the content is inflated from the layout that getInnerLayoutId returns.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq

import android.content.Context
import android.widget.LinearLayout
import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.ext.showToast
import com.lxj.xpopup.core.BasePopupView

class CallPhonePopup(context: Context) : BasePopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // The listener is attached in onCreate, after the inner layout has been inflated, so that
        // findViewById can find the call row.
        setOnClickNoRepeat(findViewById<LinearLayout>(R.id.item_call_phone)) {
            showToast("400-000-0000")
            dismiss()
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.call_phone_bottom_layout
    }
}
