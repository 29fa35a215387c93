/*
 * Fetches the user's info with the stored auth token, then sends an "I"-status response to
 * UserInfoHelper or saves any other status to UserSession. It is not a HomeViewModel extension and
 * posts nothing.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import android.text.TextUtils
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.app.xzjk.utils.UserInfoHelper

suspend fun loadUserInfo() {
    val token = UserSession.getAuthToken()
    val resp: UserInfo = UserRepository.getUserInfo(token).execute()
    //状态为 "I" 时交由 UserInfoHelper 处理
    if (TextUtils.equals(resp.status, "I")) {
        UserInfoHelper.processSignOutStatus(resp)
    } else {
        //保存登陆信息
        UserSession.saveUser(resp)
    }
}
