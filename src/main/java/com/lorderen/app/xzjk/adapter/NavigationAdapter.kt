/*
 * Keeps one selected entry in a navigation list whose rows use one of two layouts, chosen by each
 * item's type. Rows get their icon and title marked selected when their position equals the stored
 * selection. A click on a different row asks the optional listener first. Only a true answer, or
 * having no listener, moves the selection and redraws every row. setSelectedPosition moves it
 * directly, without asking.
 */
package com.lorderen.app.xzjk.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NavigationAdapter :
    BaseMultiItemQuickAdapter<NavigationAdapter.NavigationItem, BaseViewHolder>(), OnItemClickListener {

    /**
     * itemType must be STANDARD_TYPE or OLD_TYPE to match one of the layouts registered in init.
     */
    class NavigationItem(override val itemType: Int, val title: String?, val icon: Drawable?) : MultiItemEntity

    /**
     * Starts at 0, so the first row shows as selected before any click; it is never range-checked.
     */
    private var selectedPosition = 0

    companion object {
        const val STANDARD_TYPE = 1
        const val OLD_TYPE = 2
    }

    init {
        addItemType(STANDARD_TYPE, R.layout.item_main_navigation)
        addItemType(OLD_TYPE, R.layout.item_main_navigation_old)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, selectedPosition: Int) {
        // A click on the already-selected row does nothing and never reaches the listener.
        if (this.selectedPosition == selectedPosition) {
            return
        }

        listener?.let {
            if (it.onNavigationItemSelected(selectedPosition)) {
                this.selectedPosition = selectedPosition
                // Rebinding every row lets the old and the new selected row both change their
                // selected state.
                notifyDataSetChanged()
            }
        } ?: let {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: NavigationItem) {
        holder.setImageDrawable(R.id.iv_navi_icon, item.icon)
        holder.setText(R.id.tv_navi_title, item.title)
        // With selectedPosition 2, only the item found at index 2 gets isSelected true on both
        // views.
        holder.getView<ImageView>(R.id.iv_navi_icon).isSelected = selectedPosition == getItemPosition(item)
        holder.getView<TextView>(R.id.tv_navi_title).isSelected = selectedPosition == getItemPosition(item)
    }

    fun getSelectedPosition() : Int {
        return selectedPosition
    }

    /* 监听器 */
    interface NavigationListener {
        /* 回调当前点击位置选中状态 */
        fun onNavigationItemSelected(position: Int): Boolean// 回调true 则刷新
    }

    private var listener: NavigationListener? = null

    fun setOnNavigationListener(listener: NavigationListener?) {
        this.listener = listener
    }
}
