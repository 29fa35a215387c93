/*
 * Drives the life and news screens under Robolectric against the HomeTestSupport backend, which
 * starts once for the class and has prepare() run before every test. Each test hosts a fragment or
 * builds an activity, then polls with waitUntil until adapters or view-model LiveData show the
 * backend's answer, because loads complete asynchronously. A tap only records the next activity
 * start, so the test reads that intent from the shadow and builds the activity itself, following a
 * row, its post and its comments one screen at a time. One test stops the backend partway through
 * and has to start it again.
 */
package com.lorderen.app.xzjk.ui.main.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.main.HomeTestSupport
import com.lorderen.app.xzjk.ui.main.home.life.CommonLifeFragment
import com.lorderen.app.xzjk.ui.main.home.life.HotNewsFragment
import com.lorderen.app.xzjk.ui.main.home.news.NewsCommentActivity
import com.lorderen.app.xzjk.ui.main.home.news.NewsH5Activity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Life and news screens: category tabs and their lists, the article list, a post and its comments. */
@RunWith(RobolectricTestRunner::class)
class LifeNewsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = HomeTestSupport.start()
        @AfterClass @JvmStatic fun stopServer() = HomeTestSupport.stop()
    }

    @Before
    fun setUp() = HomeTestSupport.prepare()

    @Test
    fun lifeTabsHoldOneListPerCategoryAndAnEmptyCategoryShowsTheEmptyPage() {
        val life = HomeTestSupport.host(HomeLifeFragment.create())
        // The pager is filled only once the categories arrive, so the test waits for a count of
        // two before it looks for the list fragments.
        HomeTestSupport.waitUntil("category pages") { life.mBinding.viewPager.adapter?.count == 2 }
        // The pager's list pages live in the hosting fragment's child fragment manager, and the
        // first of them is the one checked for its posts.
        val hot = life.childFragmentManager.fragments.filterIsInstance<CommonLifeFragment>().first()
        HomeTestSupport.waitUntil("hot posts") { hot.mBinding.rvListView.adapter?.itemCount == 1 }

        // An unknown category is hosted as a list on its own. The empty state is checked in the
        // status manager's load layout, because that is where the iv_state view is found.
        val none = HomeTestSupport.host(CommonLifeFragment.newInstance("no_such_category"))
        HomeTestSupport.waitUntil("empty page") {
            none.uiStatusManger.loadLayout.findViewById<View>(R.id.iv_state)?.isShown == true
        }
        // The empty page must also leave the list with no rows at all.
        assertEquals(0, none.mBinding.rvListView.adapter?.itemCount)
    }

    @Test
    fun aPullToRefreshThatCannotReachTheServerEnds() {
        val hot = HomeTestSupport.host(CommonLifeFragment.newInstance("hot"))
        HomeTestSupport.waitUntil("hot posts") { hot.mBinding.rvListView.adapter?.itemCount == 1 }

        // Stopping the backend makes the refresh request fail. The finally block starts it again
        // so later tests in the class can reach it, even if a wait below fails.
        HomeTestSupport.stop()
        try {
            val refresh = hot.mBinding.refreshLayout
            refresh.autoRefresh()
            // frame() advances the main looper on every poll, so the pull-down animation and the
            // failed request's callback can run. After the failure the list is expected to drop to
            // zero rows.
            HomeTestSupport.waitUntil("the refresh") { frame(); hot.mBinding.rvListView.adapter?.itemCount == 0 }
            // RefreshState.None means the header has returned to rest, so the failed request still
            // brought the refresh to an end.
            HomeTestSupport.waitUntil("the refresh to end") { frame(); refresh.state == RefreshState.None }
        } finally {
            HomeTestSupport.start()
        }
    }

    /** The pull-down's animation runs on display frames, so the clock moves on. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun hotNewsListsTheArticles() {
        val news = HomeTestSupport.host(HotNewsFragment.newInstance())
        // Waits until the article adapter holds the four articles the backend serves.
        HomeTestSupport.waitUntil("articles") { news.mBinding.rvListView.adapter?.itemCount == 4 }
    }

    @Test
    fun aPostOpenedFromItsRowShowsItsCommentBarWhichOpensItsComments() {
        // A logged-in session is set up first, because the post's comment bar and posting a
        // comment are checked below.
        HomeTestSupport.loggedIn("13800000091")
        val hot = HomeTestSupport.host(CommonLifeFragment.newInstance("hot"))
        // Waits on childCount rather than itemCount, so the row has been laid out as a view before
        // it is tapped.
        HomeTestSupport.waitUntil("hot posts") { hot.mBinding.rvListView.childCount == 1 }
        HomeTestSupport.tap(hot.mBinding.rvListView.getChildAt(0))
        // Builds the post page from the intent the row tap recorded, so it gets exactly the extras
        // the row passed.
        val page = Robolectric.buildActivity(NewsH5Activity::class.java,
            shadowOf(hot.requireActivity()).nextStartedActivity).setup().get()
        // The bar reads 评论(0) because this post has no comments yet.
        assertEquals("评论(0)", page.mBinding.tvComment.text.toString())
        assertEquals(View.VISIBLE, page.mBinding.lyComment.visibility)

        HomeTestSupport.tap(page.mBinding.lyComment)
        val opened = shadowOf(page).nextStartedActivity
        // The contentId extra ties the comments page to post I1.
        assertEquals("I1", opened.getStringExtra("contentId"))
        val comments = Robolectric.buildActivity(NewsCommentActivity::class.java, opened).setup().get()
        // A non-null listData marks the end of the first load, even an empty one, so the zero
        // count below is not read too early.
        HomeTestSupport.waitUntil("empty comments") { comments.mViewModel.listData.value != null }
        assertEquals(0, comments.mBinding.selectCommentRv.adapter?.itemCount)

        // onTextSend is called directly instead of typing into the input; the new comment must
        // then show up as the single row.
        comments.onTextSend("车次增加很方便")
        HomeTestSupport.waitUntil("comment listed") { comments.mBinding.selectCommentRv.adapter?.itemCount == 1 }
    }

    @Test
    fun aCommentOnAPostWithCommentsClosedIsRefusedAndNothingIsListed() {
        HomeTestSupport.loggedIn("13800000092")
        // Opens the comments page straight from an intent for post I2, with no post page before
        // it.
        val comments = Robolectric.buildActivity(NewsCommentActivity::class.java,
            Intent().putExtra("contentId", "I2")).setup().get()
        HomeTestSupport.waitUntil("comments") { comments.mViewModel.listData.value != null }
        comments.onTextSend("想报名")
        // The refusal arrives as a showError value. submitSuccess stays null and the list stays
        // empty, so the refused text is never shown.
        HomeTestSupport.waitUntil("refusal") { comments.mViewModel.loadingChange.showError.value != null }
        assertEquals(null, comments.mViewModel.submitSuccess.value)
        assertEquals(0, comments.mBinding.selectCommentRv.adapter?.itemCount)
    }
}
