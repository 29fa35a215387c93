/*
 * Forwards a date picked in the birthday dialog to UserInfoActivity.changeBirthDay, but only when
 * it differs from the birthday already stored in UserSession.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.text.TextUtils
import com.lorderen.trackbase.helper.UserSession
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected

class BirthdaySelectListener(private val activity: UserInfoActivity): OnDateSelected(){
    override fun onSelect(date: String, year: Int, month: Int, day: Int) {
        // TextUtils.equals treats two nulls as equal, so an unchanged date, or a null date with no
        // stored birthday, sends no update request.
        if (!TextUtils.equals(date, UserSession.getBirthday())) {
            activity.changeBirthDay(date)
        }
    }
}
