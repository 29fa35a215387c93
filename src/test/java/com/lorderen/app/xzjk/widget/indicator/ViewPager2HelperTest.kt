/*
 * Builds a real two-page ViewPager2 and a MagicIndicator whose CommonNavigator makes one title
 * view per page. Each title view wraps an icon and gets a TabStateListener for that icon. After
 * both views are laid out, ViewPager2Helper.bindViewPager2 connects them. A page change on the
 * pager must reach the navigator and select exactly the matching icon.
 */
package com.lorderen.app.xzjk.widget.indicator

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorderen.app.xzjk.ui.main.TabStateListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ride-code tabs: a page change on the pager selects the matching tab's icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewPager2HelperTest {
    @Test
    fun pageChangeSelectsItsTab() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val icons = List(2) { AppCompatImageView(activity) }
        // ViewPager2 requires its pages to fill it, hence the match-parent (-1, -1) layout params
        // on each page view.
        val pager = ViewPager2(activity).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // The pages are empty views; only their count and size matter.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 2
            }
        }
        val indicator = MagicIndicator(activity)
        indicator.navigator = CommonNavigator(activity).apply {
            // Adjust mode spreads the two titles over the indicator's width instead of scrolling
            // them.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = 2
                override fun getIndicator(context: Context): IPagerIndicator = CommonPagerIndicator(context)
                override fun getTitleView(context: Context, index: Int): IPagerTitleView = CommonPagerTitleView(context).apply {
                    setContentView(icons[index])
                    // The listener gets the same icon the title view shows, so selection state can
                    // be read back from icons.
                    onPagerTitleChangeListener = TabStateListener(icons[index])
                }
            }
        }
        // The indicator (100 px) and the pager (400 px) are attached first, so both can lay out
        // before they are bound.
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(indicator, -1, 100)
            addView(pager, -1, 400)
        })
        ViewPager2Helper.bindViewPager2(indicator, pager)

        // false jumps without a scroll animation; idling the main looper then delivers the page
        // callbacks.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the second icon may be selected.
        assertEquals(listOf(false, true), icons.map { it.isSelected })
    }
}
