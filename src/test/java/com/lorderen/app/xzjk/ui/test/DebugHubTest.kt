/*
 * Opens the debug hub as a debuggable build would: splash, home menu entry, then dialog entry. It
 * then checks the hub's tabs, its H5 list and the asset pages the list opens. A second test drives
 * the native-to-JS call page by answering its bridge through the JavascriptInterface. A third
 * loads the article list from the backend. The helpers find views by their exact text,
 * depth-first, and read started activities from the application shadow. HomeTestSupport starts the
 * backend before each test, and the home controller is torn down after.
 */
package com.lorderen.app.xzjk.ui.test

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.SplashActivity
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.h5.bdbridge.BDWebView
import com.lorderen.app.xzjk.ui.main.HomeTestSupport
import com.lorderen.app.xzjk.ui.test.fragment.TestH5Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The debug hub from the DebugKit menu entry, its JS bridge pages and its list page. */
@RunWith(RobolectricTestRunner::class)
class DebugHubTest {
    /** The backend stand-in, named before the app reads where its server is. */
    @Before
    fun backend() = HomeTestSupport.start()

    /**
     * Set only by the first test, so the teardown must allow null.
     */
    private var home: ActivityController<MainActivity>? = null

    /** The user leaves the home page, which would otherwise go on taking app events in the next test. */
    @After
    fun stop() {
        home?.pause()?.stop()?.destroy()
        HomeTestSupport.stop()
    }

    /**
     * With the default 0 it runs only tasks due now; larger values advance the main clock.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Collects depth-first the text of every TextView, buttons included, under view, in child
     * order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the first TextView whose text matches exactly, not a clickable parent; throws if none
     * matches, then runs the tasks the click posted.
     */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        idle()
    }

    /**
     * Reads from the application's shadow, so a start from any activity or dialog is seen.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun theDebugMenuEntryOpensTheHubAndItsJsApiPages() {
        // Installed as a debug build is: debuggable. From the start the home page carries the menu.
        val app = RuntimeEnvironment.getApplication()
        // The or keeps the existing flags; it is set before the splash and home pages are built so
        // they see a debuggable app.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        HomeTestSupport.prepare()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        idle()
        // The home page is built from the intent the splash started, which the idle above let it
        // send.
        home = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup()
        val main = home!!.get()
        tap(main.window.decorView, "调试")
        // The entry sits in the dialog the menu opened, so the search starts from that dialog's
        // window.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "APP调试页")
        val hub = Robolectric.buildActivity(TestMainActivity::class.java, nextStarted()).setup().get()
        assertEquals(listOf("H5容器", "UI组件", "RPC", "其它"), texts(hub.mBinding.magicIndicator))
        // The pager holds one page per tab title.
        assertEquals(4, hub.mBinding.vp2.adapter!!.itemCount)

        idle(800)
        // single() fails unless exactly one H5 tab fragment has been created once the clock has
        // moved on 800 ms.
        val h5 = hub.supportFragmentManager.fragments.filterIsInstance<TestH5Fragment>().single().mBinding.rvTest
        assertEquals(9, h5.adapter!!.itemCount)
        tap(h5, "原生调JSAPI")
        assertEquals(TestNativeCallJsActivity::class.java.name, nextStarted().component!!.className)
        for ((label, page) in listOf("JSAPI-Page" to "js-page", "JSAPI-Device" to "js-device")) {
            tap(h5, label)
            // Each label opens H5Activity on its own packaged page under h5test.
            val url = nextStarted().getStringExtra(H5Activity.INTENT_KEY_URL)!!
            assertEquals("file:///android_asset/h5test/$page.html", url)
            // The page is packaged, and it opens on the bridge that carries the JSAPI_* objects.
            hub.assets.open(url.removePrefix("file:///android_asset/")).close()
            assertTrue(H5Activity.useDsBridge)
        }
    }

    @Test
    fun theNativeCallPageListsItsCallsAndShowsThePageAnswer() {
        val page = Robolectric.buildActivity(TestNativeCallJsActivity::class.java).setup().get()
        val webView: BDWebView = page.mBinding.webview
        // The page loads its asset on creation; the asset is then opened directly to prove it
        // exists.
        assertEquals("file:///android_asset/h5test/native-call-js.html", shadowOf(webView).lastLoadedUrl)
        page.assets.open("h5test/native-call-js.html").close()
        idle()
        assertEquals(listOf("testAPI 是否存在", "testAPI", "addValue-Syn 同步调用", "addValue-Async 异步调用"),
            texts(page.mBinding.rvTest))

        tap(page.mBinding.rvTest, "addValue-Syn 同步调用")
        val script = shadowOf(webView).lastEvaluatedJavascript
        // The evaluated script must name the method and carry its arguments; the script is the
        // failure message.
        assertTrue(script, script.contains("\"addValueSyn\"") && script.contains("[3,4]"))
        // The page's handler answers through the bridge as its script would.
        val id = Regex("returnValue\\((\\d+),").find(script)!!.groupValues[1].toInt()
        val bridge = shadowOf(webView).getJavascriptInterface(BDWebView.BRIDGE_NAME)
        // The bridge method is called by reflection with that id and "7", as the page would
        // answer; the idle after it shows the result dialog.
        bridge.javaClass.getMethod("returnValue", Int::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, id, "7")
        idle()
        assertEquals("7", BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last().message.toString())
    }

    @Test
    fun theListPageShowsTheArticlesAndOpensOne() {
        HomeTestSupport.prepare()
        val list = Robolectric.buildActivity(TestListActivity::class.java).setup().get()
        // A null adapter counts as empty; the idle that follows lets the rows bind before their
        // texts are read.
        HomeTestSupport.waitUntil("the article list") { (list.mBinding.rvListView.adapter?.itemCount ?: 0) > 0 }
        idle()
        assertEquals("如何开通乘车码", texts(list.mBinding.rvListView).first())

        tap(list.mBinding.rvListView, "如何开通乘车码")
        assertEquals(H5Activity::class.java.name, nextStarted().component!!.className)
    }
}
