/*
 * Feeds hand-built pages to the adapter's loadListSuccess and loadListError together with a
 * SmartRefreshLayout. Each page answers its data, hasMore, isEmpty and isRefresh directly. The
 * tests then read the adapter rows and the layout's no-more-data flag. JUnit makes a new test
 * instance per test, so the adapter field starts empty in each.
 */
package com.lorderen.lib.mvvmhelper.ext

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.page.BasePageResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Paged lists: the first page replaces the rows, later pages append, the last page ends load-more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadListTest {
    private class Refresh(context: Context) : SmartRefreshLayout(context) {
        /**
         * mFooterNoMoreData is protected in SmartRefreshLayout; this subclass exposes it for
         * assertions.
         */
        val noMoreData get() = mFooterNoMoreData
    }

    private class Page(val items: List<String>, val first: Boolean, val more: Boolean) : BasePageResponse<String>() {
        override fun getPageData() = ArrayList(items)
        override fun hasMore() = more
        override fun isEmpty() = items.isEmpty()
        /**
         * first decides whether a page replaces the rows or is appended to them.
         */
        override fun isRefresh() = first
    }

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    @Test
    fun pagesAppendUntilTheLastAndARefreshStartsOver() {
        val refresh = Refresh(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        adapter.loadListSuccess(Page(listOf("a", "b"), first = true, more = true), refresh)
        // "c" is appended after "a", "b", and more = false sets no-more-data.
        adapter.loadListSuccess(Page(listOf("c"), first = false, more = false), refresh)
        assertEquals(listOf("a", "b", "c"), adapter.data)
        assertTrue(refresh.noMoreData)

        // A new first page replaces all three rows with "d" and clears no-more-data.
        adapter.loadListSuccess(Page(listOf("d"), first = true, more = true), refresh)
        assertEquals(listOf("d"), adapter.data)
        assertFalse(refresh.noMoreData)
    }

    @Test
    fun aFailedPageKeepsTheRows() {
        val refresh = Refresh(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        adapter.loadListSuccess(Page(listOf("a"), first = true, more = true), refresh)
        // A failed non-refresh page leaves the rows and the no-more-data flag as they were.
        val failure = LoadStatusEntity("list", RuntimeException(), "99999", "", isRefresh = false)
        adapter.loadListError(failure, refresh)
        assertEquals(listOf("a"), adapter.data)
        assertFalse(refresh.noMoreData)
    }
}
