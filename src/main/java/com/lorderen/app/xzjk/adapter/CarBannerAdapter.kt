/*
 * Shows each banner entry's thumbnail in the item_car_banner layout, loaded through Glide with the
 * banner image options and a no_img placeholder.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.trackbase.image.ImageOptions
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CarBannerAdapter : BaseBannerAdapter<BoothResourceRspDataBoothResources>() {
    override fun bindData(
        holder: BaseViewHolder<BoothResourceRspDataBoothResources>?,
        data: BoothResourceRspDataBoothResources?,
        position: Int,
        pageSize: Int
    ) {
        // Nothing is bound when holder is null. A null data passes a null thumbnail to Glide.
        holder?.let {
            Glide.with(it.itemView.context).load(data?.thumbnail).apply(ImageOptions.BANNER).placeholder(R.mipmap.no_img)
                .into(it.itemView.findViewById<ImageView>(R.id.banner_image))
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_car_banner

}
