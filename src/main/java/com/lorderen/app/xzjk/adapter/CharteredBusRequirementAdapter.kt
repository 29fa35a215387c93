/*
 * Binds a chartered bus requirement row: company name, car type with seat count, a date range, a
 * status badge and a car picture. StatusMapper turns the raw type and status codes into labels and
 * colours.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.CharterBusRequirementResponse
import com.lorderen.trackbase.helper.StatusMapper
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class CharteredBusRequirementAdapter :
    BaseQuickAdapter<CharterBusRequirementResponse, BaseViewHolder>(R.layout.item_chartered_bus_requirement) {
    override fun convert(holder: BaseViewHolder, item: CharterBusRequirementResponse) {
        holder.setText(R.id.tv_title, item.compName)
        // The type label and the seat number are joined with one space.
        holder.setText(R.id.tv_car_type, StatusMapper.getTypeLabel(item.carType) + " " + item.seatNum)
        val stringBuilder = StringBuilder()
        // A date part is used only when it is longer than 10 characters. Its first 10 are kept and
        // "-" becomes "/", so "aaaa-bb-cc dd" gives "aaaa/bb/cc". A value of 10 characters or
        // fewer is left out, and if both are left out the text is just "-".
        if (item.startDuration.length > 10) {
            stringBuilder.append(item.startDuration.substring(0, 10).replace("-", "/"))
        }
        stringBuilder.append("-")
        if (item.endDuration.length > 10) {
            stringBuilder.append(item.endDuration.substring(0, 10).replace("-", "/"))
        }
        holder.setText(R.id.tv_time, stringBuilder)
        // The badge colour and the badge text both come from item.status, so they always match.
        val shapeTextView = holder.getView<ShapeTextView>(R.id.tv_status)
        //设置背景颜色
        shapeTextView.shapeDrawableBuilder.setSolidColor(
            StatusMapper.getStatusColor(item.status)
        ).intoBackground()
        //设置文字
        holder.setText(R.id.tv_status, StatusMapper.getCheckStatusText(item.status))


        // The car placeholder is shown both while loading and when loading fails.
        Glide.with(context).load(item.carPicUrl).placeholder(R.mipmap.img_car_placeholder)
            .error(R.mipmap.img_car_placeholder).apply(ImageOptions.COMMON)
            .into(holder.getView<ImageView>(R.id.iv_car))
    }


}
