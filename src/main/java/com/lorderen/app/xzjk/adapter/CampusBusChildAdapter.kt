package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.CampusChildListResponse
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CampusBusChildAdapter :
    BaseQuickAdapter<CampusChildListResponse, BaseViewHolder>(R.layout.item_campus_bus_child) {
    /**
     * The name shown is item.name decrypted with
     * AppConstants.decodedValue, not the raw name.
     */
    override fun convert(holder: BaseViewHolder, item: CampusChildListResponse) {
        //姓名
        val encodeName = CryptoUtils.decrypt(AppConstants.decodedValue, item.name)
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        holder.setText(R.id.tv_name, encodeName)
        holder.setText(R.id.tv_school,item.schoolName)
        // Both placeholder and error get the student placeholder. Keep them in step if the placeholder changes.
        Glide.with(context)
            .load(item.photo)
            .placeholder(R.mipmap.img_student_placeholder)
            .error(R.mipmap.img_student_placeholder)
            .apply(ImageOptions.COMMON)
            .into(ivAvatar)
    }
}
