/*
 * Wraps tags like words in a paragraph. reload turns every adapter item into a child view.
 * onMeasure walks the children to size the layout line by line, and onLayout repeats the same walk
 * to place them. Both passes must keep the same wrapping rule, or tags are drawn where the
 * measured size left no room. The adapter setter moves the data observer from the old adapter to
 * the new one, so only the current adapter triggers reloads.
 */
package com.lorderen.app.xzjk.widget.flowtag

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * Lays the views of a ListAdapter out left to right, wrapping to a new line when a tag no longer
 * fits, and rebuilds them whenever the adapter's data changes.
 */
class FlowTagLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Lets an adapter mark tags (e.g. a header tag) that must not be selected.
     */
    interface LockChecker {
        fun isPositionLocked(position: Int): Boolean
    }

    /**
     * A data change and an invalidation are handled alike: every child is rebuilt from scratch.
     */
    private val observer = object : DataSetObserver() {
        override fun onChanged() = reload()
        override fun onInvalidated() = reload()
    }

    var adapter: ListAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            reload()
        }

    /**
     * Removes all children, then asks the adapter for a new view for each position, with no old
     * view offered for reuse. With no adapter, the layout stays empty.
     */
    private fun reload() {
        removeAllViews()
        val a = adapter ?: return
        for (i in 0 until a.count) {
            addView(a.getView(i, null, this))
        }
    }

    /**
     * Children get margin params so onMeasure and onLayout can cast layoutParams to
     * MarginLayoutParams. checkLayoutParams makes addView convert any other kind.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // maxWidth is the room for tags inside the padding. In UNSPECIFIED mode that size means
        // nothing, so wrapping is turned off and every tag stays on one line.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each tag is measured against the parent's spec with no width marked as used, so the
            // tags before it on its line never squeeze it.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A tag wraps only when the line already holds one, so an over-wide tag sits alone on
            // its own line. For example, with maxWidth 300 and tags of 120, 120 and 120, the third
            // would bring the line to 360. The line therefore closes at width 240 and the third
            // tag starts a new one.
            if (!unbounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        // The last line is never closed inside the loop, so it is added here along with the
        // padding. resolveSize then respects an exact or at-most size from the parent.
        usedWidth = maxOf(usedWidth, lineWidth) + paddingLeft + paddingRight
        usedHeight += lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(usedWidth, widthMeasureSpec),
            resolveSize(usedHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the laid-out width rather than the measure spec. The rule matches onMeasure: a tag
        // moves down only if the line is not empty and the tag would pass maxRight.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // The child is placed inside its margins, and x then advances by the full width
            // including margins.
            child.layout(
                x + lp.leftMargin, y + lp.topMargin,
                x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight
            )
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
