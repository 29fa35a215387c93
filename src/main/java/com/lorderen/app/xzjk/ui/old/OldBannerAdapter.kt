/*
 * Binds banner pages to an image view by loading each entry's thumbnail with Glide and rounding
 * its corners by cornerRadius dp. When aspectRatio is positive, the image is requested at a fixed
 * size worked out from the screen width; otherwise Glide sizes it from the view. Every page uses
 * the item_venue_banner layout.
 */
package com.lorderen.app.xzjk.ui.old

import android.content.Context
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorderen.trackbase.helper.RoundedCornerTransform
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.DensityUtils2
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class OldBannerAdapter @JvmOverloads constructor(
    private val context: Context,
    private val cornerRadius: Int = 5,
    private var aspectRatio: Double = 0.0
) : BaseBannerAdapter<BoothResourceRspDataBoothResources>() {

    /**
     * Keeps the default 5 dp corner radius and sets only the aspect ratio.
     */
    constructor(context: Context, aspectRatio: Double) : this(context, 5, aspectRatio)

    override fun bindData(
        holder: BaseViewHolder<BoothResourceRspDataBoothResources>?,
        data: BoothResourceRspDataBoothResources?,
        position: Int,
        pageSize: Int
    ) {
        val view = holder?.findViewById<ImageView>(R.id.bannerIv)

        if (aspectRatio > 0) {
            // 计算宽度和高度
            val width =
                (AppContext.getScreenWidth() - DensityUtils2.dpToPx(14f) * 2).toDouble()
            val height = width / aspectRatio
            Glide.with(context).load(data?.thumbnail)
                .override(width.toInt(), height.toInt())
                .apply(RequestOptions().transform(RoundedCornerTransform(context, DensityUtils2.dpToPx(cornerRadius.toFloat()).toFloat()))).into(view!!)
        } else {
            Glide.with(context).load(data?.thumbnail)
                .apply(RequestOptions().transform(RoundedCornerTransform(context, DensityUtils2.dpToPx(cornerRadius.toFloat()).toFloat()))).into(view!!)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_venue_banner
    }


}
