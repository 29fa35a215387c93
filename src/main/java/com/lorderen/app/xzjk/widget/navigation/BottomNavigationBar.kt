/*
 * Keeps the five tab views, icons and titles in parallel lists indexed 0 to 4. Clicks go through
 * onTabClick to setCurrentPosition, which moves the pager and calls refresh. refresh redraws every
 * tab from currentPosition and the two icon arrays, so icons and the selection may be set in any
 * order.
 */
package com.lorderen.app.xzjk.widget.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.databinding.ViewNavigationBarBinding

/**
 * The main screen's bottom bar: five tabs, each an icon over a title, that page a ViewPager2. A tap
 * goes to the OnTabClickListener first; when it returns true the listener has dealt with the tap
 * (for example by opening the login screen) and the selection stays. Otherwise the tab is
 * selected and the pager moves to the same page without animation.
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTabClickListener {
        /** Returns true when the listener has handled the tap and the tab must not change. */
        fun allowTabSelect(position: Int): Boolean
    }

    private val binding = ViewNavigationBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The three lists share indices: tab i, icon i and title i belong together.
     */
    private val tabs = listOf(binding.llIcon1, binding.llIcon2, binding.llIcon3, binding.llIcon4, binding.llIcon5)
    private val icons = listOf(binding.ivIcon1, binding.ivIcon2, binding.ivIcon3, binding.ivIcon4, binding.ivIcon5)
    private val titles = listOf(binding.tvIcon1, binding.tvIcon2, binding.tvIcon3, binding.tvIcon4, binding.tvIcon5)
    /**
     * Both arrays are empty until set. refresh skips a tab with no entry in the array, so an array
     * shorter than five leaves those icons as they are.
     */
    private var normalIcons = IntArray(0)
    private var selIcons = IntArray(0)
    /**
     * The pager is optional; without one, a selection only changes the bar.
     */
    private var viewPager: ViewPager2? = null
    private var listener: OnTabClickListener? = null

    /** The selected tab, -1 before the first selection. */
    var currentPosition = -1
        private set

    init {
        // Every tap goes through onTabClick with that tab's index.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { onTabClick(index) } }
    }

    fun setViewPager2(pager: ViewPager2) {
        viewPager = pager
    }

    /** A null title hides that tab's text (the centre tab shows its icon alone). */
    fun setTitles(texts: Array<String?>) {
        titles.forEachIndexed { index, view ->
            val text = texts.getOrNull(index)
            view.text = text
            view.visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }

    fun setNormalIcons(ids: IntArray) {
        normalIcons = ids
        refresh()
    }

    fun setSelIcons(ids: IntArray) {
        selIcons = ids
        refresh()
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        this.listener = listener
    }

    /** Selects the tab and shows its page; a position outside the five tabs is ignored. */
    fun setCurrentPosition(position: Int) {
        if (position !in tabs.indices) {
            return
        }
        currentPosition = position
        // The pager jumps straight to the page with no smooth scroll. Selecting the tab that is
        // already selected still moves the pager and refreshes the bar.
        viewPager?.setCurrentItem(position, false)
        refresh()
    }

    private fun onTabClick(position: Int) {
        // No listener counts as not handled, so the tab is selected.
        if (listener?.allowTabSelect(position) == true) {
            return
        }
        setCurrentPosition(position)
    }

    private fun refresh() {
        icons.forEachIndexed { index, view ->
            val selected = index == currentPosition
            (if (selected) selIcons else normalIcons).getOrNull(index)?.let { view.setImageResource(it) }
            view.isSelected = selected
            titles[index].isSelected = selected
            // The colour list is set on every refresh, and each title's selected flag picks the
            // colour state it shows.
            titles[index].setTextColor(context.getColorStateList(R.color.start_nav_text))
        }
    }
}
