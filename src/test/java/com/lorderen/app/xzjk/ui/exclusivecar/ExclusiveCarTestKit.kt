/*
 * Holds the shared pieces the exclusive-car tests drive: the StubServer's lifetime, a logged-in
 * user, the activity start and lookups for its fragments, and input helpers that act as a user
 * does. Every helper that waits goes through waitUntil. waitUntil pumps Robolectric's main looper,
 * because replies are handed over from OkHttp's threads and only run when the looper is idled.
 * start must come before any other call, since server is lateinit. prepare must come before each
 * test, because loggedIn writes the session into UserSession.
 */
package com.lorderen.app.xzjk.ui.exclusivecar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.widget.form.FormDateView
import com.lorderen.app.xzjk.model.repository.SmsRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.UserSession
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.IOException
import java.net.URI
import java.time.Duration
import java.util.Calendar

/**
 * The backend stand-in and the app's start for the exclusive-car tests. The app reads the
 * xzjk.server setting once, so a later test class reuses the port that setting already names.
 */
object ExclusiveCarTestKit {
    /**
     * start sets this; any access before start throws UninitializedPropertyAccessException.
     */
    lateinit var server: StubServer

    fun start() {
        // When the property already names a URL, a server starts again on that URL's port, so the
        // address the app holds stays valid. If binding that port throws IOException, the elvis
        // falls through to a new server on any free port, and that server's base URL is written
        // into the property.
        server = System.getProperty(StubServer.PROPERTY)?.let {
            try {
                StubServer.start(URI(it).port)
            } catch (e: IOException) {
                null
            }
        } ?: StubServer.start(0).also { System.setProperty(StubServer.PROPERTY, it.baseUrl()) }
    }

    fun stop() = server.stop()

    /** Before each test: the app's start, with no session left from the last test. */
    fun prepare() = StartApp.agreedStart()

    /** A registered user whose session is saved as a login saves it; returns the mobile as sent. */
    fun loggedIn(phone: String): String = runBlocking {
        // The mobile and the password are both encrypted with the app's password key, and every
        // user gets the same password.
        val mobile = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, phone)
        // The registration SMS is requested first, so the StubServer has a code for this mobile to
        // hand back through lastSmsCode. If it has none, an empty code is sent.
        SmsRepository.sendSms(mobile, "REGISTER").execute()
        val password = CryptoUtils.encrypt(AppConstants.PASSWORD_KEY, "abc12345")
        val token = UserRepository.register(mobile, password, server.lastSmsCode(mobile) ?: "").execute().authToken
        UserSession.saveAuthToken(token)
        // The user info is fetched with the new token and saved next to it, so screens that read
        // the session see a full user.
        UserSession.saveUser(UserRepository.getUserInfo(token).execute())
        mobile
    }

    /** How many of the user's requirements the backend holds at a list path such as companyBus/list. */
    fun stored(listPath: String): Int {
        // The request carries the saved token, so it counts only the requirements of the user who
        // logged in last.
        val request = Request.Builder().url(server.baseUrl() + "xuzhou-biz-server/api/" + listPath)
            .header("authorization", UserSession.getAuthToken()).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // Reads data.total from the JSON reply. A reply without that object throws JSONException.
        return JSONObject(body).getJSONObject("data").getInt("total")
    }

    /** ExclusiveCarActivity as CommonJumpUtils opens it: an optional tab name and sub-page. */
    fun open(tabName: String? = null, tabIndex: Int = 0): ExclusiveCarActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExclusiveCarActivity::class.java)
        // Both extras are set only when a tab name is given, so tabIndex alone has no effect.
        tabName?.let { intent.putExtra("tabName", it).putExtra("tabIndex", tabIndex) }
        // setup takes the activity through create, start, resume and visible before the tabs are
        // awaited.
        val activity = Robolectric.buildActivity(ExclusiveCarActivity::class.java, intent).setup().get()
        // The tabs come from a backend reply, so the adapter is set only after that reply is
        // handled.
        waitUntil("the tabs") { activity.mBinding.viewPager.adapter != null }
        return activity
    }

    /** The tab page of [type] that the pager created. */
    fun <F : Fragment> ExclusiveCarActivity.page(type: Class<F>): F =
        type.cast(supportFragmentManager.fragments.first { type.isInstance(it) })!!

    /** The child page of [type] inside a tab page. */
    fun <F : Fragment> Fragment.child(type: Class<F>): F =
        type.cast(childFragmentManager.fragments.first { type.isInstance(it) })!!

    /** Picks [time] in a form date field the way the user does: its picker, the columns, sure. */
    fun pick(field: FormDateView, time: Calendar) {
        tap(field.timeSelectLayout)
        val dialog = field.timePickerDialog
        waitUntil("the time picker") { dialog.view != null }
        // The wheels are set directly, and the sure button then confirms them as a user's tap
        // would.
        dialog.wheels.year.value = time.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so the wheel gets the value plus one: March, month 2, is
        // set as 3.
        dialog.wheels.month.value = time.get(Calendar.MONTH) + 1
        dialog.wheels.day.value = time.get(Calendar.DAY_OF_MONTH)
        dialog.wheels.hour.value = time.get(Calendar.HOUR_OF_DAY)
        dialog.wheels.minute.value = time.get(Calendar.MINUTE)
        dialog.requireView().findViewById<View>(R.id.tv_sure).performClick()
        // Idling runs whatever the sure click posted, so the field already shows the picked time
        // when pick returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Tomorrow at [hour] o'clock. */
    fun tomorrowAt(hour: Int): Calendar = Calendar.getInstance().apply {
        // Calendar carries the date across month and year ends, so 31 December becomes 1 January.
        // Seconds and milliseconds keep their current values.
        add(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
    }

    /** Types [text] into row [index] of a route list (start, waypoints, end). */
    fun typeStop(list: RecyclerView, index: Int, text: String) {
        // The row must exist and be bound before its EditText can be reached, and that can take a
        // layout pass.
        waitUntil("route row $index") { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<EditText>(R.id.et_location).setText(text)
    }

    /** The rows a requirement list shows once it has loaded [count] of them. */
    fun rows(list: RecyclerView, count: Int): RecyclerView {
        // The count must match exactly, so a list with more rows than expected also times out.
        waitUntil("$count rows") { list.adapter!!.itemCount == count }
        return list
    }

    /** View [id] in row [index] of a list, scrolled into view. */
    fun <V : View> rowView(list: RecyclerView, index: Int, id: Int): V {
        // Only rows near the viewport have view holders, which is why the list is scrolled first.
        list.scrollToPosition(index)
        waitUntil("row $index") { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    /** Text of view [id] in row [index] of a list. */
    fun rowText(list: RecyclerView, index: Int, id: Int): String = rowView<TextView>(list, index, id).text.toString()

    /** Runs the main looper until [done] holds (answers arrive from OkHttp's threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        // The limit is ten seconds of real time. fail throws an AssertionError, and that ends the
        // loop.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The short sleep gives OkHttp's threads time to post their results between idles.
            Thread.sleep(10)
        }
    }

    /** A tap a second after the last one (the screens drop taps within 500 ms of each other). */
    fun tap(view: View) {
        // idleFor advances the main looper's clock by one second, so the screens' throttle treats
        // this tap as a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
