/*
 * Adds fixed pixel gaps between RecyclerView items along the scroll axis, leaving the cross axis
 * untouched.
 */
package com.lorderen.lib.mvvmhelper.util.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 条目间距：横向列表条目之间隔 leftRight，竖向列表条目之间隔 topBottom（单位 px）；
 * includeEdge 时第一个条目之前和最后一个条目之后也留出间距
 */
class SpaceItemDecoration(
    private val leftRight: Int,
    private val topBottom: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A layout manager that is not a LinearLayoutManager, or no layout manager, counts as
        // vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val gap = if (horizontal) leftRight else topBottom
        // Every item except the first takes the gap before itself. Example with three items and a
        // gap of 10: the offsets before are 0, 10 and 10; with includeEdge, the first item also
        // gets 10 and the last gets 10 after it.
        val before = if (position == 0 && !includeEdge) 0 else gap
        val after = if (position == state.itemCount - 1 && includeEdge) gap else 0
        if (horizontal) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
