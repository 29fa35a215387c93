/*
 * A single Robolectric test of a bdxuzhou deep link opened in SchemeActivity while MainActivity is
 * not running. It checks that MainActivity is started first, that the mini program page named in
 * the link's pages parameter becomes active, that App.schemeData is emptied after use and that
 * SchemeActivity finishes.
 */
package com.lorderen.app.xzjk

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.alibaba.ariver.app.api.AppManager
import com.alibaba.ariver.kernel.common.RVProxy
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchemeActivityTest {

    @Test
    fun aDeepLinkOpensTheHomeAndThenItsPage() {
        Utils.init(RuntimeEnvironment.getApplication())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bdxuzhou://startmini?pages=pages/my/services/index"))

        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // MainActivity was not open, so it is started first; the link itself opens the mini program page.
        assertEquals(MainActivity::class.java.name, shadowOf(scheme).nextStartedActivity.component!!.className)
        // The app is looked up by a fixed id, and its active page URI must contain the path taken
        // from the pages query parameter.
        val app = RVProxy.get(AppManager::class.java).findAppByAppId("1000000000000001")
        assertTrue(app.activePage.pageURI.contains("pages/my/services/index"))
        // The stored link is emptied once it has been handled, so it cannot be opened a second
        // time.
        assertNull(App.schemeData)
        assertTrue(scheme.isFinishing)
    }
}
