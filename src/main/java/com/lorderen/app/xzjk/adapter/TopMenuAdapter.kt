/*
 * Fills the home page top menu, with a name and a Glide-loaded icon per entry.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TopMenuAdapter : BaseQuickAdapter<EcologyRspData, BaseViewHolder>(R.layout.item_home_top_menu)  {
    override fun convert(holder: BaseViewHolder, item: EcologyRspData) {
        holder.setText(R.id.tv_menu, item.name)
        // The login logo is shown until the icon has loaded.
        Glide.with(context).load(item.icon).placeholder(R.mipmap.login_logo_ic)// 占位图
            .into(holder.getView<ImageView>(R.id.iv_menu))
    }
}
