/*
 * Binds one closable-service row with name, description, icon and a state label. The label text
 * and its colour both follow item.cancelable.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.CancelCheckResponse
import com.lorderen.trackbase.util.ColorResolver
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CloseServiceAdapter : BaseQuickAdapter<CancelCheckResponse, BaseViewHolder>(R.layout.item_close_service) {
    override fun convert(holder: BaseViewHolder, item: CancelCheckResponse) {
        //绑定状态
        val tvState = holder.getView<TextView>(R.id.tv_state)
        //是否已关闭
        val stateLabel = if (item.cancelable) {
            "已关闭"
        } else {
            "去关闭"
        }
        // The setters are chained because setText returns the same holder.
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_sub, item.description)
            .setText(R.id.tv_state, stateLabel)
        //加载图片
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        // Only a placeholder is given here, with no separate error image.
        Glide.with(context).load(item.icon).placeholder(R.mipmap.img_close_service_icon).into(ivIcon)
        // When cancelable is true the row reads "已关闭" in black60, and when false it reads "去关闭" in
        // btn_red.
        if (item.cancelable) {
            tvState.setTextColor(ColorResolver.getColor(R.color.black60))
        } else {
            tvState.setTextColor(ColorResolver.getColor(R.color.btn_red))
        }
    }

}
