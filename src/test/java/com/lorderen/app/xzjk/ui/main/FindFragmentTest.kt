/*
 * Hosts FindFragment on its own against the stub server. Its recommend page yields one template
 * row, drawn on screen with the empty state hidden. Asking for a page the server has no templates
 * for then empties the list.
 */
package com.lorderen.app.xzjk.ui.main

import android.graphics.Rect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorderen.app.xzjk.model.data.HomeMultiItemData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Find tab: the content templates of the find page, and a page with none. */
@RunWith(RobolectricTestRunner::class)
class FindFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = HomeTestSupport.start()
        @AfterClass @JvmStatic fun stopServer() = HomeTestSupport.stop()
    }

    @Before
    fun setUp() = HomeTestSupport.prepare()

    @Test
    fun findShowsItsTemplatesAndEmptiesForAPageWithout() {
        val find = HomeTestSupport.host(FindFragment.newInstance())
        val list = find.mBinding.smart.smartRecycler
        // The first load answers asynchronously, so the list is polled until it holds exactly one
        // item.
        HomeTestSupport.waitUntil("templates") { (list.adapter?.itemCount ?: 0) == 1 }
        // find_recommend_page's template is style_two: the horizontal row, type 4.
        assertEquals(4, ((list.adapter as BaseQuickAdapter<*, *>).data[0] as HomeMultiItemData).itemType)
        // The row is on screen, with no empty state over it.
        HomeTestSupport.waitUntil("row on screen") { list.getChildAt(0)?.getGlobalVisibleRect(Rect()) == true }
        assertFalse(find.mBinding.smart.empty.root.isShown)

        // A page the backend has no templates for replaces the list with an empty one.
        find.mViewModel.queryListContentTemplate("no_such_page")
        // Queried straight through the view model; the wait covers the asynchronous answer that
        // replaces the data.
        HomeTestSupport.waitUntil("empty list") { list.adapter?.itemCount == 0 }
    }
}
