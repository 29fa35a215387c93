/*
 * getItemOffsets reserves space after every item that hasDivider accepts, and onDraw paints the
 * drawable into that same space. Both go through size() and hasDivider, so they always agree on
 * the thickness and on which items qualify. orientation is compared with
 * LinearLayoutManager.VERTICAL only, so any other value is handled as horizontal. A null context
 * leaves divider null, which gives zero offsets and no drawing.
 */
package com.lorderen.app.xzjk.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider drawn from a drawable between the items of a linear list. For VERTICAL lists the
 * drawable's intrinsic height is the gap below each item, for HORIZONTAL its width the gap to the
 * right. With [showLast] the last item gets a divider too.
 */
class RecycleViewDivider(
    context: Context?,
    private val orientation: Int,
    @DrawableRes drawableId: Int,
    private val showLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The drawable is loaded once, and onDraw reuses it for every child by resetting its bounds.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, drawableId) }

    /**
     * Drawables with no intrinsic size, such as a plain color, report -1; that is clamped to 0, so
     * they reserve no gap and are drawn with zero thickness.
     */
    private fun size(): Int {
        val d = divider ?: return 0
        return if (orientation == LinearLayoutManager.VERTICAL) d.intrinsicHeight.coerceAtLeast(0)
        else d.intrinsicWidth.coerceAtLeast(0)
    }

    /**
     * Every item qualifies except the last, and the last qualifies too when showLast is true. With
     * 5 items and showLast false, positions 0 to 3 get a divider and position 4 does not. Views
     * with no known adapter position get none.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        // The count comes from the adapter, not from the visible children, so the last item is
        // found correctly even while it is off-screen. With no adapter the count is 0, so position
        // < -1 is false and only showLast lets a divider through.
        val count = parent.adapter?.itemCount ?: 0
        return showLast || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size())
        } else {
            outRect.set(0, 0, size(), 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts past the child's bottom margin, where the decoration inset
                // begins, and spans the list's width inside its padding.
                val top = child.bottom + params.bottomMargin
                d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size())
            } else {
                // This mirrors the vertical case: it starts past the right margin and spans the
                // list's height inside its padding.
                val left = child.right + params.rightMargin
                d.setBounds(left, parent.paddingTop, left + size(), parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
