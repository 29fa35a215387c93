/*
 * Records the "c_register_next" event through EventTracker on every checked-state change, both
 * checking and unchecking.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.widget.CompoundButton
import com.lorderen.trackbase.helper.EventTracker

class CheckedChangeListener : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        EventTracker.trackEvent("c_register_next")
    }
}
