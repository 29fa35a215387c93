package com.lorderen.app.xzjk.widget.flowtag

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * Lays the adapter's tag views out left to right, starting a new row when one no longer fits.
 */
class FlowTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /** An adapter that marks tags which can't be selected (e.g. a leading header tag). */
    interface LockChecker {
        fun isPositionLocked(position: Int): Boolean
    }

    private val observer = object : DataSetObserver() {
        override fun onChanged() = reloadTags()
    }

    var adapter: ListAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            reloadTags()
        }

    private fun reloadTags() {
        removeAllViews()
        val tags = adapter ?: return
        for (i in 0 until tags.count) {
            addView(tags.getView(i, null, this), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > 0 && x + child.measuredWidth > maxWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                height += rowHeight
                x = 0
                rowHeight = 0
            }
            x += child.measuredWidth
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                y += rowHeight
                x = paddingLeft
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
