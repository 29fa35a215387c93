/*
 * Handles an account that is signing out. It saves the current auth token, clears the session and
 * returns the activity stack to MainActivity. It then opens RevokeAccountCancelActivity with the
 * saved token and the countdown. If that screen comes back with RESULT_OK, the user and token are
 * restored, and Login and SwitchMainTab(0) events are posted over EventBus.
 */
package com.lorderen.app.xzjk.utils

import android.app.Activity
import android.content.Intent
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.ui.servicecenter.signout.RevokeAccountCancelActivity
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.UserSession

class UserInfoHelper {
    companion object {

        fun processSignOutStatus(userInfo: UserInfo) {

            // The token is read before it is cleared, because it is needed both to open the cancel
            // screen and to restore the session later.
            val previousToken = UserSession.getAuthToken()

            UserSession.saveAuthToken("")
            UserSession.setFullMobile("")
            // false keeps MainActivity itself and finishes only the activities above it.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)

            RevokeAccountCancelActivity.start(
                ActivityUtils.getTopActivity() as BaseActivity<*, *>,
                previousToken,
                userInfo.countdown,
                object : BaseActivity.ActivityResultCallback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // Any other result code leaves the session cleared.
                        if (resultCode == Activity.RESULT_OK) {
                            // cancel sign out
                            UserSession.saveUser(userInfo)
                            UserSession.saveAuthToken(previousToken)
                            EventBus.getDefault().post(EventMessage.Login())
                            EventBus.getDefault().post(EventMessage.SwitchMainTab(0))
                        }
                    }
                }
            )


        }

    }
}
