/*
 * Binds each post row through ItemHomeTravelBinding built on the holder's item view. Title and
 * author go straight into text views, releaseTime becomes a yyyy-MM-dd date, and Glide loads the
 * thumbnail, or the cover picture when there is no thumbnail.
 */
package com.lorderen.app.xzjk.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.databinding.ItemHomeTravelBinding
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.trackbase.util.DateUtils

/**
 * Rows of information posts (home service news, life lists): thumbnail, title, author and release
 * date.
 */
class HomeTravelAdapter @JvmOverloads constructor(data: MutableList<InformationContentRspData>? = null) :
    BaseQuickAdapter<InformationContentRspData, BaseViewHolder>(R.layout.item_home_travel, data) {

    override fun convert(holder: BaseViewHolder, item: InformationContentRspData) {
        val binding = ItemHomeTravelBinding.bind(holder.itemView)
        binding.titleTv.text = item.title
        binding.tvSource.text = item.author
        // releaseTime is read as epoch milliseconds; zero or a negative value sets an empty text,
        // so a recycled row never keeps the previous post's date.
        binding.tvTime.text = if (item.releaseTime > 0) DateUtils.formatDate(java.util.Date(item.releaseTime), "yyyy-MM-dd") else ""
        // coverPic is used only when thumbnail is null; if both are null, no_img shows.
        Glide.with(binding.itemIv).load(item.thumbnail ?: item.coverPic)
            .placeholder(R.mipmap.no_img).error(R.mipmap.no_img).into(binding.itemIv)
    }
}
