/*
 * Binds nearby bus-line recommendations to rows showing the line, terminal, next-bus status,
 * distance to the nearest stop and a favourite state. Taps on the favourite toggle and the out
 * button go to onItemClickListener with the bound item. The listener is read only when a tap
 * happens, so it can be set before or after binding.
 */
package com.lorderen.app.xzjk.ui.travel.adapters

import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.NearRecommendResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

class NearBusRecommendAdapter :
    BaseQuickAdapter<NearRecommendResponse, BaseViewHolder>(R.layout.item_near_station) {

    interface OnItemClickListener<T> {
        fun onCollectClick(view: View?, result: NearRecommendResponse)
        fun onOutClick(view: View?, result: NearRecommendResponse)
    }

    var onItemClickListener: OnItemClickListener<NearRecommendResponse>? = null

    override fun convert(holder: BaseViewHolder, item: NearRecommendResponse) {
        // Exactly one of the two favourite views is visible, chosen by isFavoritesLine.
        if (item.isFavoritesLine) {
            holder.setVisible(R.id.collect, true)
            holder.setVisible(R.id.no_collect, false)
        } else {
            holder.setVisible(R.id.collect, false)
            holder.setVisible(R.id.no_collect, true)
        }
        holder.setText(R.id.bus, item.lineName)
        // A zero station count or zero minutes shows the arriving-soon text. Otherwise a wait
        // above 30 minutes shows the over-half-hour text, so a wait of exactly 30 still prints as
        // minutes.
        if (item.recentBusStationNum == 0 || item.recentBusTime == 0) {
            holder.setText(R.id.station, "即将到站")
        } else {
            val stationNum = item.recentBusStationNum.toString()
            val arrivalTime = item.recentBusTime.toString()
            holder.setText(
                R.id.station, if (item.recentBusTime > 30) "超过半小时·${stationNum}站"
                else "${arrivalTime}分钟·${stationNum}站"
            )
        }
        holder.setText(R.id.address, item.endStationName)
        // Distances above 1000 are divided by 1000 and marked km. A value of 1000 or less stays in
        // metres.
        val dis =
            (if (item.recentStationDistance > 1000) (item.recentStationDistance / 1000).toString() + "km" else item.recentStationDistance.toString() + "m")
        holder.setText(R.id.distance, dis)
        holder.setText(R.id.go_to, item.recentStationName)
        // Both favourite views call onCollectClick, so the listener must tell adding from removing
        // by the item's isFavoritesLine.
        holder.itemView.findViewById<ShapeLinearLayout>(R.id.collect)
            .setOnClickListener {
                onItemClickListener?.onCollectClick(holder.itemView, item)
            }
        holder.itemView.findViewById<ShapeLinearLayout>(R.id.no_collect)
            .setOnClickListener {
                onItemClickListener?.onCollectClick(holder.itemView, item)
            }
        holder.itemView.findViewById<ShapeLinearLayout>(R.id.out)
            .setOnClickListener {
                onItemClickListener?.onOutClick(holder.itemView, item)
            }

    }
}
