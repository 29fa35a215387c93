/*
 * Fills a rental row with the type name, the submit date, a date range, a status badge colored and
 * labeled by StatusMapper, and a thumbnail with a placeholder.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.BusRentalResponse
import com.lorderen.trackbase.helper.StatusMapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class BusRentalListAdapter :
    BaseQuickAdapter<BusRentalResponse, BaseViewHolder>(R.layout.item_bus_rental_list) {
    override fun convert(holder: BaseViewHolder, item: BusRentalResponse) {
        holder.setText(R.id.item_bus_rental_name,item.typeName)
        // Takes the first ten characters of createTime and replaces '-' with '/'; createTime must
        // have at least ten characters, or substring throws.
        holder.setText(R.id.tv_commit,item.createTime.substring(0,10).replace("-","/"))
        val builder = StringBuilder("")
        // Each side is added only when longer than ten characters, around a fixed "-", so
        // "yyyy-MM-dd HH:mm" on both sides gives "yyyy/MM/dd-yyyy/MM/dd".
        if(item.startTime.length > 10){
            builder.append(item.startTime.substring(0,10).replace("-","/"))
        }
        builder.append("-")
        if(item.endTime.length > 10){
            builder.append(item.endTime.substring(0,10).replace("-","/"))
        }
        holder.setText(R.id.tv_time,builder)
        val shapeDrawableBuilder = holder.getView<ShapeTextView>(R.id.tv_status).getShapeDrawableBuilder()
        shapeDrawableBuilder.setSolidColor(StatusMapper.getStatusColor(item.checkStatus)).intoBackground()
        holder.setText(R.id.tv_status, StatusMapper.getCheckStatusText(item.checkStatus))
        // The placeholder shows while loading and on error; AUTOMATIC lets Glide choose what to
        // cache on disk.
        Glide.with(context)
            .load(item.thumbnail)
            .placeholder(R.mipmap.img_bus_rental_placeholder)
            .error(R.mipmap.img_bus_rental_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.getView<ImageView>(R.id.iv_car))
    }

}
