/*
 * Shows the picked feedback photos. The string "add" marks a slot that shows the add icon and has
 * no delete button. Every other string is handed to Glide as an image source and gets a visible
 * delete button.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PicChooseAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo) {
    override fun convert(baseViewHolder: BaseViewHolder, item: String) {
        val itemIv = baseViewHolder.getView<ImageView>(R.id.itemIv)
        val itemDeleteIv = baseViewHolder.getView<ImageView>(R.id.itemDeleteIv)

        // The "add" placeholder shows the add icon and has no delete button
        if (TextUtils.equals(item, "add")) {
            Glide.with(context)
                .load(R.mipmap.feedback_add)
                .apply(ImageOptions.DEFAULT)
                .into(itemIv)
            // Visibility is set in both branches because a recycled row may still hold the state
            // of the item it showed before.
            itemDeleteIv.visibility = View.GONE
        } else {
            Glide.with(context)
                .load(item)
                .apply(ImageOptions.DEFAULT)
                .into(itemIv)
            itemDeleteIv.visibility = View.VISIBLE
        }
    }
}
