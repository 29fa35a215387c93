/*
 * Drives UserRepository and SmsRepository against LoginTestServer through one account's life: an
 * unregistered number, an SMS code, registration, a login with the encrypted password, a profile
 * read with the returned token, and a refused login. The server is started once for the class and
 * prepared before each test, so every test begins from the state prepare() leaves.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.LoginRequest
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.ui.login.LoginTestServer.sent
import com.lorderen.app.xzjk.ui.login.LoginTestServer.smsCode
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own UserRepository against the backend stand-in: register, log in, read the user back. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    @Before
    fun prepare() = LoginTestServer.prepare()

    @Test
    fun registersLogsInAndReadsTheUserBack() = runBlocking {
        val phone = "13900000001"
        // The password is encrypted with PASSWORD_KEY once, and the same ciphertext is sent at
        // registration and at login, so the two must match for the password login to succeed.
        val password = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, "abc123")
        assertTrue(!UserRepository.checkMobileRegister(sent(phone)).execute().registered)
        assertTrue(SmsRepository.sendSms(sent(phone), "REGISTER").execute().success)
        val registered = UserRepository.register(sent(phone), password, smsCode(phone)).execute()
        assertTrue(registered.initPwd)
        assertTrue(UserRepository.checkMobileRegister(sent(phone)).execute().registered)

        val login = UserRepository.login(LoginRequest().apply {
            mobile = sent(phone)
            this.password = password
            loginType = "PWD"
        }).execute()
        val user = UserRepository.getUserInfo(login.authToken).execute()
        assertEquals(sent(phone), user.fullMobile)
        assertEquals("N", user.status)

        try {
            UserRepository.login(LoginRequest().apply {
                mobile = sent(phone)
                this.password = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, "wrong1")
                loginType = "PWD"
            }).execute()
            // fail() throws AssertionError, which the catch below does not take, so a wrong
            // password that logs in still fails the test.
            fail("a wrong password logged in")
        } catch (e: Exception) {
            assertEquals("手机号或密码错误", e.message)
        }
    }
}
