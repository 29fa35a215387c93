/*
 * Binds booth resource items to banner pages, loading each item's thumbnail into the page's image
 * view with Glide.
 */
package com.lorderen.app.xzjk.adapter

import android.content.Context
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BoothBannerAdapter @JvmOverloads constructor(
    private val context: Context,
    private val cornerRadius: Int = 5,
    private var aspectRatio: Double = 0.0
) : BaseBannerAdapter<BoothResourceRspDataBoothResources>() {

    constructor(context: Context, aspectRatio: Double) : this(context, 5, aspectRatio)

    override fun bindData(
        holder: BaseViewHolder<BoothResourceRspDataBoothResources>?,
        data: BoothResourceRspDataBoothResources?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder?.findViewById<ImageView>(R.id.bannerIv)
        // Both branches load data?.thumbnail into bannerIv in the same way, and imageView!! throws
        // if the holder is null or the layout has no bannerIv.
        if (aspectRatio > 0) {
            Glide.with(context)
                .load(data?.thumbnail)
                .into(imageView!!)
        } else {
            Glide.with(context)
                .load(data?.thumbnail)
                .into(imageView!!)
        }
    }

    /**
     * Every view type uses the same page layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_venue_banner
    }
}
