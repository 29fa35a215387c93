/*
 * Tests the preference screen against LoginTestServer. open() builds PreferenceActivity with a
 * from extra and waits for the previous picks to load. tags() reads the tag views of one group
 * row, so taps land on real views. A save is checked three ways: the AddPreferenceSuccess event on
 * EventBus, the picks read back through CommonRepository, and a reopened page showing them
 * selected. Without a session the save is refused, the page stays open and no event is posted.
 */
package com.lorderen.app.xzjk.ui.servicecenter.preference

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CommonSelectAdapter
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.widget.flowtag.FlowTagLayout
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Preferences picked as tags are saved to the backend and come back selected; without a
 * session the save is refused and the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    /**
     * Collects AddPreferenceSuccess events while the instance is registered on the bus. JUnit
     * creates a new instance per test, so the list starts empty each time.
     */
    private val saved = mutableListOf<EventMessage.AddPreferenceSuccess>()

    @Subscribe
    fun onSaved(event: EventMessage.AddPreferenceSuccess) {
        saved += event
    }

    @Before
    fun listen() {
        LoginTestServer.prepare()
        EventBus.getDefault().register(this)
    }

    @After
    fun stopListening() = EventBus.getDefault().unregister(this)

    private fun open(from: String): PreferenceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreferenceActivity::class.java)
            .putExtra("from", from)
        val page = Robolectric.buildActivity(PreferenceActivity::class.java, intent).setup().get()
        // A non-null selectedList marks the end of the previous-picks load, and only then is the
        // page returned.
        waitUntil("the preference list") { page.mViewModel.selectedList.value != null }
        return page
    }

    /** The tag views of group [group], as laid out on screen. */
    private fun tags(page: PreferenceActivity, group: Int): List<TextView> {
        // getChildAt takes a laid-out child index, which matches the group position while every
        // row is on screen.
        val row = page.mBinding.rvPreference.getChildAt(group)
        val flow = row.findViewById<FlowTagLayout>(R.id.flow_tags)
        return (0 until flow.childCount).map { flow.getChildAt(it) as TextView }
    }

    @Test
    fun picksAreSavedAndComeBackSelected() {
        LoginTestServer.loggedIn("13700000001", "abc123")
        val page = open(PreferenceActivity.SETTING)
        assertEquals(listOf("出行方式", "关注内容"), page.mViewModel.preferenceList.value!!.map { it.name })
        assertEquals(listOf("公共交通", "地铁"), tags(page, 0).map { it.text.toString() })
        assertEquals("确认", page.mBinding.btnCommit.text.toString())

        // Picks the second tag of group 0 and the first of group 1, and the button then counts two
        // picks.
        tap(tags(page, 0)[1])
        tap(tags(page, 1)[0])
        assertEquals("确认（已选2个）", page.mBinding.btnCommit.text.toString())
        tap(page.mBinding.btnCommit)
        waitUntil("the save") { page.isFinishing }
        assertEquals(1, saved.size)
        // Reads the stored picks straight from the repository, blocking until done; P1-2 and P2-1
        // are the two tags that were tapped.
        val stored = runBlocking { CommonRepository.getPreferenceSelected().execute() }
        assertEquals(listOf("P1-2", "P2-1"), stored.map { it.preferenceId })

        val again = open(PreferenceActivity.SETTING)
        assertEquals("确认（已选2个）", again.mBinding.btnCommit.text.toString())
        // The flags are flattened over both groups in order, so only the second and third tags are
        // selected.
        assertEquals(listOf(false, true, true, false),
            (again.mBinding.rvPreference.adapter as CommonSelectAdapter).data.flatMap { g -> g.children.map { it.isSelected } })
    }

    @Test
    fun withoutSessionTheSaveIsRefused() {
        val page = open(PreferenceActivity.HOME)
        // Opened from HOME, tapping skip still sends a save, and the server refuses it with
        // user.login.null because no one is logged in.
        tap(page.mBinding.tvSkip)
        waitUntil("the refusal") { page.mViewModel.loadingChange.showError.value != null }
        assertEquals("user.login.null", page.mViewModel.loadingChange.showError.value!!.errorCode)
        // The refusal leaves the page open, and no AddPreferenceSuccess event is posted.
        assertFalse(page.isFinishing)
        assertEquals(0, saved.size)
    }
}
