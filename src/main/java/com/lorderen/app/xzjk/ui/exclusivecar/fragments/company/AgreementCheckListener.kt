/*
 * Sends a "c_service_button" tracking event named for agreeing to the terms on every check change,
 * whether the box becomes checked or unchecked.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.company

import android.widget.CompoundButton
import com.lorderen.trackbase.helper.EventTracker
import org.json.JSONObject

class AgreementCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        EventTracker.trackEventWithParams("c_service_button", JSONObject().apply {
            put("name", "同意协议")
        })
    }
}
