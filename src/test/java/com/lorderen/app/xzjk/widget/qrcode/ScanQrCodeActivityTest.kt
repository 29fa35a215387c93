/*
 * Opens an H5 page, sends it the ls_scan bridge call and captures the activity it starts for a
 * result. A ScanQrCodeActivity is built with that intent and given a gallery image holding a URL.
 * The test polls until the scan finishes, then hands the scan's result back to the H5 activity.
 * The page's last bridge answer must carry code 200 and the scanned text.
 */
package com.lorderen.app.xzjk.widget.qrcode

import com.lorderen.app.xzjk.StartApp
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.lorderen.app.xzjk.h5.H5ActivityTest
import com.lorderen.app.xzjk.h5.MPH5Fragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * ScanQrCodeActivity opened for a result by a page's ls_scan. There is no camera here, so
 * the code comes from a gallery image, decoded by zxing, and goes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanQrCodeActivityTest {
    @Before
    fun start() = StartApp.agreedStart()

    @Test
    fun galleryImageCodeGoesBackToThePage() {
        val app = RuntimeEnvironment.getApplication()
        // The camera and storage permissions are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val h5 = H5ActivityTest.open(H5ActivityTest.MP_PAGE, useDsBridge = false)
        val webView = h5.supportFragmentManager.fragments.filterIsInstance<MPH5Fragment>().single()
            .mBinding.flWebview.getChildAt(0) as WebView

        H5ActivityTest.alipayBridgeCall(webView, "ls_scan", "{}")
        // The scan request is read from the H5 activity's started-for-result queue; its intent is
        // reused to build the scan and to return the result.
        val request = shadowOf(h5).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ScanQrCodeActivity::class.java, request.intent).setup().get()
        H5ActivityTest.pickFromGallery(scan, "https://h5web.youonbike.com/bike?no=8801")
        // Decoding finishes off the main thread, so the main looper is idled every 20 ms until the
        // scan finishes or 5 seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (!scan.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)

        // The result goes back through the same request intent the page started with.
        shadowOf(h5).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val answer = H5ActivityTest.lastAnswer(webView)
        assertEquals(200, answer.getIntValue("code"))
        assertEquals("https://h5web.youonbike.com/bike?no=8801", answer.getJSONObject("data").getString("scanString"))
    }
}
