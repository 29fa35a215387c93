/*
 * Fills each grid tile's tv_menu text and iv_menu image from a SceneBean. A bean whose name and
 * pageUrl are both null is drawn as the fixed "more" tile from local resources; any other bean
 * shows its own name and remote icon.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.SceneBean

/**
 * Tiles of the home service grid: each service's icon and name. The view model ends the list with
 * a blank SceneBean, which is the "more" tile.
 */
class HomeRecommendFunctionAdapter(data: MutableList<SceneBean>) :
    BaseQuickAdapter<SceneBean, BaseViewHolder>(R.layout.item_home_top_menu, data) {

    override fun convert(holder: BaseViewHolder, item: SceneBean) {
        val icon = holder.getView<ImageView>(R.id.iv_menu)
        // Both fields must be null: a bean with name "Bus" and a null pageUrl still takes the else
        // branch and shows "Bus".
        if (item.name == null && item.pageUrl == null) {
            holder.setText(R.id.tv_menu, R.string.home_function_more)
            Glide.with(icon).load(R.drawable.home_function_more).into(icon)
        } else {
            holder.setText(R.id.tv_menu, item.name)
            // login_logo_ic shows while the icon loads, and stays when the load fails or item.icon
            // is null.
            Glide.with(icon).load(item.icon).placeholder(R.mipmap.login_logo_ic).error(R.mipmap.login_logo_ic).into(icon)
        }
    }
}
