/*
 * A runnable walk through the whole start under Robolectric with native graphics: App, the
 * launcher SplashActivity, its privacy dialog (agreed), then MainActivity, all talking to a local
 * StubServer. The companion starts that server once for the class and publishes its base URL in a
 * system property. It also offers agreedStart for other tests that need a start after an earlier
 * consent. settle waits in real time, because replies come back on background threads. texts and
 * show print what is visible, and savePng writes screenshots of the dialog, an optional pop-up
 * advert and the main screen under target/. The only failure it raises is when the splash starts
 * no activity.
 */
package com.lorderen.app.xzjk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.lorderen.app.xzjk.widget.PrivacyDialog
import com.lorderen.trackbase.util.SpUtils
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as Android does, under Robolectric, with the backend stand-in answering its calls:
 * App, the launcher SplashActivity, its privacy dialog (agreed), then MainActivity. Prints the texts
 * each screen shows and saves MainActivity's screen as target/start-main.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The port the app may already have read (it reads the setting once).
            server = StubServer.start(System.getProperty(StubServer.PROPERTY)?.let { java.net.URI(it).port } ?: 0)
            // Read where the app picks its hosts, so it is set before those classes load.
            System.setProperty(StubServer.PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Runs once after all tests in the class.
            server.stop()
        }

        /**
         * For tests on the manifest's App: the start of a rider who agreed to the privacy terms on
         * an earlier run, which App.onCreate runs when it finds that consent (App.initAfterPrivacy, as
         * the splash does on agreeing). Robolectric makes a new App for each test, but blankj's Utils
         * and SpUtils keep the first test's App and preferences in statics: they are pointed at this
         * test's App and emptied first.
         */
        @JvmStatic
        fun agreedStart() {
            Utils.init(RuntimeEnvironment.getApplication())
            SpUtils.getInstance().clear()
            SpUtils.getInstance().put("PrivacyIsAgree", true)
            App.initAfterPrivacy()
        }
    }

    /** Runs the main thread's queue while the app's background calls come back. */
    private fun settle(millis: Long) {
        // Waits on the wall clock rather than a virtual one, idling the main looper about every 50
        // ms. For example, settle(500) gives roughly ten passes for replies posted to the main
        // thread.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The texts of the text views that are on screen (pages the pager keeps off screen are left out). */
    private fun texts(view: View, out: MutableList<String>) {
        // A view that is not visible is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        // getGlobalVisibleRect returns false for views clipped out of sight, such as pages the
        // pager keeps off screen.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) {
            out += view.text.toString().trim()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(title: String, root: View) {
        val out = mutableListOf<String>()
        texts(root, out)
        println("== $title")
        out.forEach { println("  $it") }
    }

    private fun savePng(root: View, file: File) {
        // The root must already be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved to ${file.absolutePath}")
    }

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        settle(500)
        // The cast fails if the splash showed no privacy dialog.
        val privacy = ShadowDialog.getLatestDialog() as PrivacyDialog
        show("SplashActivity: privacy dialog", privacy.window!!.decorView)
        savePng(privacy.window!!.decorView, File("target/start-privacy.png"))
        privacy.findViewById<View>(R.id.btn_agree_continue)!!.performClick()
        settle(500)

        // A null result means agreeing started nothing, so the walk stops with this message.
        val next = shadowOf(splash).nextStartedActivity
            ?: throw AssertionError("the splash did not open MainActivity")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle(3000)
        // The day's pop-up advert, as the rider sees it first; closed as the rider closes it.
        main.window.decorView.findViewById<View>(R.id.closeIv)?.let { close ->
            savePng(main.window.decorView, File("target/start-advert.png"))
            close.performClick()
            settle(1000)
        }
        show("MainActivity", main.window.decorView)
        savePng(main.window.decorView, File("target/start-main.png"))
    }
}
