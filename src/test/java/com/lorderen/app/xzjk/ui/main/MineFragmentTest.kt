/*
 * Hosts MineFragment against the stub server. Signed in, the header shows the user's points,
 * medals and card count with the banner, and a Logout event resets it to the signed-out state.
 * Signed out, the header asks to sign in, and the banner's one picture is loaded and checked by
 * its centre pixel. Each test starts from HomeTestSupport.prepare().
 */
package com.lorderen.app.xzjk.ui.main

import android.graphics.Color
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import org.robolectric.annotation.GraphicsMode
import android.view.View
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.repository.CommonRepository
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mine tab: the signed-in header from the backend, the signed-out header and banner, and a logout. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = HomeTestSupport.start()
        @AfterClass @JvmStatic fun stopServer() = HomeTestSupport.stop()
    }

    @Before
    fun setUp() = HomeTestSupport.prepare()

    @Test
    fun signedInHeaderShowsTheUsersCountsMedalsAndBannerAndResetsOnLogout() {
        HomeTestSupport.loggedIn("13800000061")
        // The task collected here is what the points wait below expects to read as 10.
        runBlocking { CommonRepository.sendTaskCollect("RIDE").execute() }
        val mine = HomeTestSupport.host(MineFragment.newInstance())
        HomeTestSupport.waitUntil("points") { mine.mBinding.tvMemberPoints.text.toString() == "10" }
        HomeTestSupport.waitUntil("medals") { mine.mBinding.medalText.text.toString() == "获得勋章:0" }
        assertNotEquals("登录/注册", mine.mBinding.userName.text.toString())
        assertEquals("未实名认证", mine.mBinding.authenticationText.text.toString())
        assertEquals("0", mine.mBinding.tvCardNum.text.toString())
        assertEquals(View.VISIBLE, mine.mBinding.banner.visibility)

        EventBus.getDefault().post(EventMessage.Logout())
        // Idling lets the fragment's handling of the posted event run before the header is read.
        HomeTestSupport.idle()
        assertEquals("登录/注册", mine.mBinding.userName.text.toString())
        assertEquals("0", mine.mBinding.tvMemberPoints.text.toString())
        // The authentication block is hidden once the user is gone.
        assertEquals(View.GONE, mine.mBinding.layoutAuthenticationInfo.visibility)
    }

    /**
     * Native graphics so the loaded bitmap has real pixels for shownColour to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedOutHeaderAsksToSignIn() {
        val mine = HomeTestSupport.host(MineFragment.newInstance())
        // The signed-out banner holds exactly one item.
        HomeTestSupport.waitUntil("banner") { mine.mBinding.banner.getData()?.size == 1 }
        // The booth's picture (the stand-in's plain purple) replaces the placeholder.
        HomeTestSupport.waitUntil("the banner's picture") {
            HomeTestSupport.shownColour((mine.mBinding.banner as View).findViewById<ImageView>(R.id.bannerIv)) == Color.parseColor("#8E24AA")
        }
        assertEquals("登录/注册", mine.mBinding.userName.text.toString())
        // A signed-out user's mileage reads 0KM.
        assertEquals("0KM", mine.mBinding.tvMileageNum.text.toString())
    }
}
