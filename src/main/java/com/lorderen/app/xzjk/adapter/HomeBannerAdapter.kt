/*
 * Binds each banner page by loading the booth resource's thumbnail into the page's bannerIv image
 * with Glide. The banner view asks getLayoutId for the page layout, then calls bindData once per
 * page with that page's resource.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Banner page of a booth resource: its thumbnail, filling the page.
 */
class HomeBannerAdapter : BaseBannerAdapter<BoothResourceRspDataBoothResources>() {

    override fun bindData(
        holder: BaseViewHolder<BoothResourceRspDataBoothResources>,
        data: BoothResourceRspDataBoothResources?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.findViewById<ImageView>(R.id.bannerIv)
        // A null data or a null thumbnail gives Glide a null model, so the page shows no_img
        // rather than staying blank.
        Glide.with(imageView).load(data?.thumbnail).placeholder(R.mipmap.no_img).error(R.mipmap.no_img).into(imageView)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_venue_banner
}
