/*
 * Supplies the CommonNavigator with one scaling title per tab name and a white line indicator, and
 * turns a tap on a title into a page change on the activity's ViewPager2. The activity passes this
 * adapter the same list it uses for the pager, so title i matches page i.
 */
package com.lorderen.app.xzjk.ui.exclusivecar

import android.content.Context
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.widget.indicator.CustomLinePagerIndicator
import com.lorderen.app.xzjk.widget.indicator.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorderen.trackbase.util.DensityUtils2

//Tab标题
class TabTitleAdapter(private val list: ArrayList<String>, private val activity: ExclusiveCarActivity) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return CustomLinePagerIndicator(context ,R.color.white )
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context, true)
        scaleTransitionPagerTitleView.text = list[index]
        scaleTransitionPagerTitleView.setTextSize(17f)
        // DensityUtils2.dp2px turns the 10 dp side padding into pixels for this screen.
        scaleTransitionPagerTitleView.setPadding(DensityUtils2.dp2px(10f), 0, DensityUtils2.dp2px(10f), 0)
        scaleTransitionPagerTitleView.setOnClickListener { onItemClick(activity, index, it) }
        scaleTransitionPagerTitleView.setNormalColor(activity.resources.getColor(R.color.white35))
        scaleTransitionPagerTitleView.setSelectedColor(activity.resources.getColor(R.color.white))
        scaleTransitionPagerTitleView.setMinScale(0.9f)
        return scaleTransitionPagerTitleView
    }

    companion object {
        /**
         * Stores the index in currentPosition before switching pages. setCurrentItem without a
         * second argument scrolls smoothly to that page.
         */
        fun onItemClick(activity: ExclusiveCarActivity, index: Int, view: View) {
            activity.currentPosition = index
            activity.mBinding.viewPager.setCurrentItem(index)
        }
    }
}
