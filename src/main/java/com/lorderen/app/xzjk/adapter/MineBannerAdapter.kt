/*
 * Binds each card page the same way as the home banner, then rounds it: Glide loads the thumbnail
 * into bannerIv, shows no_img while loading or on failure, and reshapes the loaded image with
 * RoundedCornerTransform before display.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.trackbase.helper.RoundedCornerTransform
import com.lorderen.trackbase.util.DensityUtils2
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Card banner page of a booth resource (Mine tab, ride code): its thumbnail with 8dp round corners.
 */
class MineBannerAdapter : BaseBannerAdapter<BoothResourceRspDataBoothResources>() {

    override fun bindData(
        holder: BaseViewHolder<BoothResourceRspDataBoothResources>,
        data: BoothResourceRspDataBoothResources?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.findViewById<ImageView>(R.id.bannerIv)
        // A fresh transform is built on every bind, with the radius passed through dp2px and then
        // to float. Glide applies transforms only to the loaded image, so the no_img placeholder
        // and error image keep square corners.
        Glide.with(imageView).load(data?.thumbnail).placeholder(R.mipmap.no_img).error(R.mipmap.no_img)
            .apply(RequestOptions().transform(RoundedCornerTransform(imageView.context, DensityUtils2.dp2px(8f).toFloat())))
            .into(imageView)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_venue_banner
}
