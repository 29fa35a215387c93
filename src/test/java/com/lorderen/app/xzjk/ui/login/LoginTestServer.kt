/*
 * Holds the shared StubServer for the login test classes and the steps they repeat. A class starts
 * it once, each test first resets the app, and a test can register and log in a user through the
 * app's own repositories. While answers arrive, the helpers drive Robolectric's main looper.
 * Mobiles and passwords are encrypted with the app's key before they reach the server, so smsCode
 * and loggedIn both go through sent. start must run before any member that reads server.
 */
package com.lorderen.app.xzjk.ui.login

import android.app.Activity
import android.os.Looper
import android.view.View
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.model.repository.SmsRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.helper.UserSession
import kotlinx.coroutines.runBlocking
import com.lorderen.trackbase.crypto.CryptoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.IOException
import java.net.URI
import java.time.Duration

/**
 * The backend stand-in for the account tests. The app reads the xzjk.server setting once (when
 * ApiPaths loads), so a later test class starts its server on the port that setting already names.
 */
object LoginTestServer {
    /**
     * Set only by start; reading it before then throws Kotlin's uninitialized-property exception.
     */
    lateinit var server: StubServer

    fun start() {
        val named = System.getProperty(StubServer.PROPERTY)
        // A port named in the property is reused. If binding it throws IOException the result is
        // null, and the fallback starts on port 0 so the system picks a free port, then writes
        // that server's base URL into the property.
        server = named?.let {
            try {
                StubServer.start(URI(it).port)
            } catch (e: IOException) {
                null
            }
        } ?: StubServer.start(0).also { System.setProperty(StubServer.PROPERTY, it.baseUrl()) }
    }

    /** Before each test: the app's start, with no session left from the last test. */
    fun prepare() = StartApp.agreedStart()

    fun stop() = server.stop()

    /** The mobile as the app sends it, which is how the stand-in keys its records. */
    fun sent(mobile: String): String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, mobile)

    /** The SMS code that the stand-in "sent" to this mobile. */
    fun smsCode(mobile: String): String = server.lastSmsCode(sent(mobile)) ?: ""

    /** Runs the main looper until [done] holds (answers arrive from OkHttp's threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Ten-second deadline; fail throws, and that is what ends the loop on a timeout.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** A tap a second after the last one (the screens drop taps within 500 ms of each other). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** A registered user whose session is saved the way a login saves it (token, then the user). */
    fun loggedIn(phone: String, password: String) = runBlocking {
        SmsRepository.sendSms(sent(phone), "REGISTER").execute()
        // The SMS must be sent first: smsCode reads the code the server recorded for that mobile,
        // or "" if none, and register needs it to return a token.
        val token = UserRepository.register(sent(phone), sent(password), smsCode(phone)).execute().authToken
        UserSession.saveAuthToken(token)
        UserSession.saveUser(UserRepository.getUserInfo(token).execute())
    }

    /** The activity that [from] started, created from its intent. */
    fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        // nextStartedActivity consumes the queued intent, and setup runs create, start and resume
        // on the new screen.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
