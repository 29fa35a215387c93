/*
 * Runs on a plain Application instead of the app's own class. Checks that isLoggedIn follows the
 * saved auth token. Also checks that logout clears the token, the stored user and the offline
 * code. After logout, loadUser still returns a UserInfo, but its uid is null, and the offline code
 * reads as an empty string.
 */
package com.lorderen.trackbase.helper

import android.app.Application
import com.lorderen.app.xzjk.model.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionTest {
    @Test
    fun loginStateFollowsTheStoredTokenAndLogoutClearsTheSession() {
        assertFalse(UserSession.isLoggedIn())

        UserSession.saveAuthToken("token-1")
        UserSession.saveUser(UserInfo().apply { uid = "u1" })
        UserSession.saveOfflineCode("code", true)
        assertTrue(UserSession.isLoggedIn())
        assertEquals("u1", UserSession.loadUser().uid)

        UserSession.logout()
        assertFalse(UserSession.isLoggedIn())
        assertNull(UserSession.loadUser().uid)
        assertEquals("", UserSession.getOfflineCode(true))
    }
}
