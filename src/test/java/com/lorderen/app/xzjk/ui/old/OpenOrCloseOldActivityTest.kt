/*
 * Tests the activity that switches elder mode. The is_open_old extra decides which of two layouts
 * is visible, and tapping that layout's button changes UserSession's flag, posts a ShowMode on
 * EventBus and finishes the activity. The test registers on the bus for each test and records the
 * posted modes in order, so a test can check for exactly one event.
 */
package com.lorderen.app.xzjk.ui.old

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.trackbase.helper.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Elder mode switch: the page shows the action for the current mode, and the action flips it. */
@RunWith(RobolectricTestRunner::class)
class OpenOrCloseOldActivityTest {
    private val modes = mutableListOf<Int>()

    @Subscribe
    fun onShowMode(event: EventMessage.ShowMode) {
        modes.add(event.mode)
    }

    @Before
    fun setUp() {
        // agreedStart() runs before any activity is built, and registration follows so only events
        // from the test itself are recorded.
        StartApp.agreedStart()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun open(isOpen: Boolean) = Robolectric.buildActivity(
        OpenOrCloseOldActivity::class.java,
        Intent().putExtra("is_open_old", isOpen)
    ).setup().get()

    private fun tap(view: View) {
        // Runs pending main-looper work and moves the clock one second forward before the click,
        // so work the activity posted during setup has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun openingTurnsElderModeOnAndTellsTheMainScreen() {
        // A false extra means the mode is off, so only the open layout is visible.
        val activity = open(false)
        assertEquals(View.VISIBLE, activity.mBinding.layoutOpen.visibility)
        assertEquals(View.GONE, activity.mBinding.layoutClose.visibility)

        tap(activity.mBinding.openOld)

        assertTrue(UserSession.isOld())
        // Turning the mode on posts mode 2; the closing test expects 1.
        assertEquals(listOf(2), modes)
        // Besides finishing, opening reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingTurnsElderModeOff() {
        // The flag is set before the activity is built, so the page starts in the state that is
        // being closed.
        UserSession.setOld(true)
        val activity = open(true)
        assertEquals(View.GONE, activity.mBinding.layoutOpen.visibility)
        assertEquals(View.VISIBLE, activity.mBinding.layoutClose.visibility)

        tap(activity.mBinding.closeOld)

        assertFalse(UserSession.isOld())
        assertEquals(listOf(1), modes)
        // Closing checks only the flag, the event and finishing, not the result code.
        assertTrue(activity.isFinishing)
    }
}
