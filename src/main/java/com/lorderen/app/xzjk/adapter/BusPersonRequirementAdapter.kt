/*
 * Fills a passenger request row: the decrypted order name as title, start and end locations joined
 * by "-", a date range, a status badge whose color and text come from StatusMapper for
 * checkStatus, and a car picture with a placeholder.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.BusPersonRequirementResponse
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.StatusMapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class BusPersonRequirementAdapter :
    BaseQuickAdapter<BusPersonRequirementResponse, BaseViewHolder>(R.layout.item_bus_personl_requirement) {

    override fun convert(holder: BaseViewHolder, item: BusPersonRequirementResponse) {
        holder.setText(
            R.id.tv_title,
            CryptoUtils.decrypt(AppConstants.decodedValue, item.orderName)
        )
        holder.setText(
            R.id.tv_car_position,
            item.startLocation + "-" + item.endLocation
        )
        // The range is built from the date part of each time: a value like "yyyy-MM-dd HH:mm"
        // becomes "yyyy/MM/dd". A side appears only when its value is longer than ten characters,
        // so two short values leave just "-".
        val builder = StringBuilder("")
        if (item.startTime.length > 10) {
            builder.append(
                item.startTime.substring(
                    0,
                    10
                ).replace("-", "/")
            )
        }
        builder.append("-")
        if (item.endTime.length > 10) {
            builder.append(
                item.endTime.substring(
                    0,
                    10
                ).replace("-", "/")
            )
        }
        holder.setText(R.id.tv_time, builder)
        val shapeDrawableBuilder =
            holder.getView<ShapeTextView>(R.id.tv_status).getShapeDrawableBuilder()
        // The badge background is set on every bind, so a recycled row takes the color of the
        // current status.
        shapeDrawableBuilder.setSolidColor(StatusMapper.getStatusColor(item.checkStatus)).intoBackground()
        holder.setText(
            R.id.tv_status, StatusMapper.getCheckStatusText(
                item.checkStatus
            )
        )


        // The same placeholder covers loading and failure, so a row without a picture still shows
        // a car image.
        Glide.with(context)
            .load(item.carPicUrl)
            .placeholder(R.mipmap.img_car_placeholder)
            .error(R.mipmap.img_car_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.getView<ImageView>(R.id.iv_car))
    }

}
