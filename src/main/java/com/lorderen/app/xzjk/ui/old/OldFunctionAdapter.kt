/*
 * Shows function entries as tiles with an icon and a label, and passes taps on each tile's root
 * layout to an optional listener. Two fixed names get bundled icons, and every other entry loads
 * its icon from the item's icon value.
 */
package com.lorderen.app.xzjk.ui.old

import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.SceneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

class OldFunctionAdapter : BaseQuickAdapter<SceneBean, BaseViewHolder>(R.layout.item_fuction) {
    override fun convert(holder: BaseViewHolder, item: SceneBean) {
        // A null name becomes an empty string, which falls to the else branch and shows an empty
        // label.
        val name = item.name ?: ""
        when (name) {
            "设置" -> {
                Glide.with(context).load(R.mipmap.old_fuction_setting)
                    .into(holder.getView(R.id.img))
            }

            "更多服务" -> {
                Glide.with(context).load(R.mipmap.old_fuction_more)
                    .into(holder.getView(R.id.img))
            }

            else -> {

                Glide.with(context).load(item.icon).into(holder.getView(R.id.img))
            }
        }
        val llRoot = holder.itemView.findViewById<ShapeLinearLayout>(R.id.layout_function)
        // The click listener is set again on every bind, so it reports the item bound to this
        // holder. With no listener set, taps do nothing.
        llRoot.setOnClickListener {
            onItemClickListener?.onItemClick(
                holder.itemView,
                item,
                holder.position
            )
        }
        holder.setText(R.id.txt_name, name)
    }

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(
            view: View?,
            item: SceneBean,
            position: Int
        )
    }
}
