/*
 * Shows booth resources as rows with a name and a thumbnail loaded through Glide from the
 * resource's thumbnail field.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 标准码资源列表适配器
 */
class StandardCodeResourceAdapter : BaseQuickAdapter<BoothResourceRspDataBoothResources, BaseViewHolder>(R.layout.item_standard_code_resource) {
    override fun convert(
        holder: BaseViewHolder, resources: BoothResourceRspDataBoothResources
    ) {
        holder.setText(
            R.id.item_standard_code_resource_name, resources?.name
        )
        // The same placeholder covers both loading and failure, and dontAnimate shows the result
        // without a transition.
        Glide.with(context).load(resources?.thumbnail).placeholder(R.drawable.ps_ic_placeholder) // 占位图
            .error(R.drawable.ps_ic_placeholder) // 加载失败的图
            .dontAnimate() // 图片动画
            .into(holder.getView<ImageView>(R.id.item_standard_code_resource_image))
    }
}
