/*
 * Lists walking route plans from TransitBean items, with each row showing the formatted duration
 * and walking distance and the flag view hidden. A listener can be stored through setListener.
 */
package com.lorderen.app.xzjk.ui.travel.adapters

import android.annotation.SuppressLint
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 步行路线方案列表
 */
class WalkRoutePlanAdapter(private val mAct: MapsActivity) :
    BaseQuickAdapter<TransitBean, BaseViewHolder>(R.layout.travel_item_walk_route_list) {

    private var mListener: OnWalkRouteListener? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: TransitBean) {
        getItemPosition(item)
        holder.setVisible(R.id.tv_flag, false)


        //设置时间、步行距离
        holder.setText(R.id.tv_time, TravelHelper.formatDurationCn(item.duration))

        //步行距离
        val sb = StringBuilder()
        // A null walkPath, or a distance of zero or less, leaves the description empty.
        if ((item.walkPath?.distance ?: 0.0f) > 0) {
            sb.append("步行" + TravelHelper.formatDistanceKm(item.walkPath.distance.toString()))
        }
        holder.setText(R.id.tv_desc, sb.toString())
    }


    fun setListener(listener: OnWalkRouteListener?) {
        mListener = listener
    }

    interface OnWalkRouteListener {
        fun onItemSelected()
    }
}
