/*
 * Tests LocationHelper.requestLocation with permissions granted, GPS enabled and the fix set
 * through the amap.location system properties. locate runs the request on a fresh activity, idles
 * the main looper and checks that the callback ran exactly once. The test then checks the fix that
 * came back and that the helper is no longer locating. The properties are cleared after each test.
 */
package com.lorderen.trackbase.cache

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.trackbase.startup.StartupHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home and travel ask LocationHelper for the user's place: permission, then one fix from the map SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHelperTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        // System properties stay set for the whole JVM, so they are cleared so they cannot carry
        // into later tests.
        System.clearProperty("amap.location")
        System.clearProperty("amap.location.address")
        System.clearProperty("amap.location.cityCode")
    }

    private fun locate(): MapLocation? {
        // Startup is attached to the app before any request.
        StartupHelper.attach(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: MapLocation? = null
        var calls = 0
        LocationHelper.getInstance().requestLocation(activity, { calls++; result = it }, -1)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one callback is expected for one request.
        assertEquals(1, calls)
        return result
    }

    @Test
    fun aFixOutsideTheCityReachesTheCallerAndEndsLocalService() {
        // The latitude 31.23 set here is the one the test expects back in the fix.
        System.setProperty("amap.location", "31.23,121.47")
        System.setProperty("amap.location.address", "人民广场")
        System.setProperty("amap.location.cityCode", "021")

        val location = locate()!!
        assertEquals(31.23, location.latitude, 1e-9)
        assertEquals("人民广场", location.address)
        // After the answer, the helper must have stopped locating.
        assertFalse(LocationHelper.getInstance().isLocating)
    }
}
