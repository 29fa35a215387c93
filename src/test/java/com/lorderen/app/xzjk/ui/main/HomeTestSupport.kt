/*
 * Shares one stub server across the home, find and mine tab test classes and hosts a single
 * fragment in a plain screen. It also drives Robolectric's main looper while answers come back
 * from OkHttp's threads. start also fixes the location, city and address system properties that
 * the home tests expect back as the weather city. loggedIn registers through the app's
 * repositories with the mobile and a fixed password encrypted by sent, then saves the token before
 * the user. start must run before anything reads server.
 */
package com.lorderen.app.xzjk.ui.main

import android.os.Bundle
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityRidingBinding
import com.lorderen.app.xzjk.model.repository.SmsRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.IOException
import java.net.URI
import java.time.Duration

/** A plain app screen that shows one fragment, as MainActivity's pager shows a tab. */
class FragmentHostActivity : BaseActivity<BaseViewModel, ActivityRidingBinding>() {
    /**
     * Nothing to set up; the screen only provides the fl_search container that host adds fragments
     * to.
     */
    override fun initView(savedInstanceState: Bundle?) {}
}

/**
 * The backend stand-in for the tab tests and what they share. The app reads the xzjk.server setting
 * once, so a later test class starts its server on the port that setting already names.
 */
object HomeTestSupport {
    lateinit var server: StubServer

    fun start() {
        // Reuses the port the property names; if binding it throws IOException, a fresh server
        // starts on a system-picked port and its base URL becomes the property.
        server = System.getProperty(StubServer.PROPERTY)?.let {
            try {
                StubServer.start(URI(it).port)
            } catch (e: IOException) {
                null
            }
        } ?: StubServer.start(0).also { System.setProperty(StubServer.PROPERTY, it.baseUrl()) }
        System.setProperty("amap.location", "34.26,117.19")
        System.setProperty("amap.location.city", "徐州市")
        System.setProperty("amap.location.address", "江苏省徐州市云龙区")
    }

    fun stop() = server.stop()

    /** Before each test: the app's start, with no session or saved state left from the last test. */
    fun prepare() = StartApp.agreedStart()

    /** Shows [fragment] in a host screen and lets it resume (its lazy load runs then). */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, and the idle after it runs what the fragment
        // posted on resume.
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_search, fragment).commitNow()
        idle()
        return fragment
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (answers arrive from OkHttp's threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Polls every 10 ms for up to ten seconds; fail throws to end the loop on a timeout.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** A tap a second after the last one (the screens drop taps within 500 ms of each other). */
    fun tap(view: View) {
        // Moving the looper clock on a second puts the tap clear of the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The colour at the centre of the picture an image view shows, or null without one. */
    fun shownColour(view: ImageView): Int? =
        (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /**
     * Encrypted with the app's password key, the form in which the server stores mobiles and
     * passwords.
     */
    private fun sent(text: String): String = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, text)

    /** A registered user whose session is saved the way a login saves it. */
    fun loggedIn(phone: String) = runBlocking {
        SmsRepository.sendSms(sent(phone), "REGISTER").execute()
        // Empty when the server recorded no code for this mobile, so register then runs with an
        // empty code.
        val code = server.lastSmsCode(sent(phone)) ?: ""
        // Every user these tests make shares this password; only the mobile differs.
        val token = UserRepository.register(sent(phone), sent("Abc12345"), code).execute().authToken
        UserSession.saveAuthToken(token)
        UserSession.saveUser(UserRepository.getUserInfo(token).execute())
    }
}
