/*
 * Mirrors a tab's selection onto its icon view: onSelected and onDeselected toggle isSelected so
 * the image follows the chosen tab. The swipe-progress callbacks onEnter and onLeave do nothing.
 */
package com.lorderen.app.xzjk.ui.main

import androidx.appcompat.widget.AppCompatImageView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TabStateListener(private val view: AppCompatImageView) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onSelected(index: Int, totalCount: Int) {
        view.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        view.isSelected = false
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
