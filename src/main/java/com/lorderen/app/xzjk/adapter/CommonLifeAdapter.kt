/*
 * Binds an article title through toDisplayText. The thumbnail is always the same local mipmap,
 * whatever the item holds.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.trackbase.ext.toDisplayText
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonLifeAdapter :
    BaseQuickAdapter<AriticleResponse, BaseViewHolder>(R.layout.item_life_influencer_mark) {
    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {
        holder.setText(R.id.tv_item_title,item.title.toDisplayText())
       // Glide loads a resource id here, not a URL, and uses the thumb image options.
       Glide.with(context).load(R.mipmap.home_life_mark_thumb_ic).apply(ImageOptions.THUMB) .into(holder.getView<ImageView>(R.id.iv_item_thumb))
    }
}
