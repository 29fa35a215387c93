/*
 * Lists public-transit route plans as cards with duration, price, a summary line and a horizontal
 * strip of ride legs drawn by the nested SegmentModeAdapter. The highlighted card is tracked in
 * selectSet and changed through setSelect, which redraws every row. Taps in the leg strip reach
 * the OnRouteListener only if setListener was called before the row was bound.
 */
package com.lorderen.app.xzjk.ui.travel.adapters

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.ui.travel.tools.TripModelBean
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

/**
 * 智能推荐公交列表
 */
class RoutePlanAdapter(private val mAct: MapsActivity) :
    BaseQuickAdapter<TransitBean, BaseViewHolder>(R.layout.travel_item_route_list) {

    private var mStrategy: String? = null
    private var mListener: OnRouteListener? = null

    /**
     * 已选推荐公交位置
     */
    @SuppressLint("UseSparseArrays")
    val selectSet = HashMap<Int, Any>()

    /**
     * An index past the last item is ignored and keeps the current highlight. A valid index
     * replaces selectSet's content with that single position, so at most one card is highlighted,
     * and the full refresh repaints the old card white.
     */
    fun setSelect(index: Int) {
        if (index > itemCount - 1) {
            return
        }
        selectSet.clear()
        selectSet[index] = getItem(index)
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: TransitBean) {
        //选中背景
        val pos: Int = getItemPosition(item)
        holder.setVisible(R.id.tv_flag, false)

        //仅步行方案隐藏费用
        var onlyWalk = false
        // The fare is blank when the plan is a single walking segment or the activity's mVehicles
        // is walking.
        item.segments?.let { segments ->
            if (segments.size == 1) {
                if (TextUtils.equals(TravelHelper.getTransitMode(item), "walking")) {
                    onlyWalk = true
                }
            }
        }
        holder.setText(
            R.id.tv_price,
            if (!TextUtils.equals(mAct.mVehicles, "walking") && !onlyWalk) TravelHelper.formatPrice(
                item.price
            ) else ""
        )
        val llItem = holder.getView<ShapeLinearLayout>(R.id.ll_item)
        // Both branches use the same stroke width and radius, so selection changes only the stroke
        // colour and never the card's size.
        if (selectSet.containsKey(pos)) {
            llItem.shapeDrawableBuilder
                .setStrokeWidth(DensityUtils2.dpToPx(2f))
                .setRadius(DensityUtils2.dpToPx(12f).toFloat())
                .setStrokeColor(ColorResolver.getColor(R.color.theme_color))
                .intoBackground()
        } else {
            llItem.shapeDrawableBuilder
                .setStrokeWidth(DensityUtils2.dpToPx(2f))
                .setRadius(DensityUtils2.dpToPx(12f).toFloat())
                .setStrokeColor(ColorResolver.getColor(R.color.white))
                .intoBackground()
        }

        //设置时间、步行距离、换乘站数量...
        holder.setText(R.id.tv_time, TravelHelper.formatDurationCn(item.duration))

        //步行、花费、站数
        val sb = StringBuilder()
        // Each part is added only when positive, and a null busPath counts as zero.
        if ((item.busPath?.walkDistance ?: 0.0f) > 0) {
            sb.append("步行" + TravelHelper.formatDistanceKm(item.busPath.walkDistance.toString()))
        }
        if ((item.busPath?.cost ?: 0.0f) > 0) {
            sb.append(" · ")
            sb.append(TravelHelper.formatPrice(item.busPath.cost.toString()) + "元")
        }
        // Sums each segment's formatted viaNum text when it is all digits. Empty or non-numeric
        // texts add nothing, so the count can read 0 stations.
        if (ListUtils2.isNotEmpty(item.segments)) {
            sb.append(" · ")
            var itemStationCount = 0;
            for (i in item.segments.indices) {
                val stationNum = TravelHelper.formatPlusOneText(item.segments.get(i).viaNum)
                if (!TextUtils.isEmpty(stationNum) && TextUtils.isDigitsOnly(stationNum)) {
                    itemStationCount += (stationNum.toInt())
                }
            }
            sb.append("${itemStationCount}站")
        }
        holder.setText(R.id.tv_desc, sb.toString())
        val rvRidingMode = holder.getView<RecyclerView>(R.id.rv_riding_mode)
        // A fresh layout manager and nested adapter are created on every bind, so a recycled row
        // never keeps the previous plan's legs.
        rvRidingMode.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val mAdapter = SegmentModeAdapter()
        rvRidingMode.adapter = mAdapter
        // The click handler is attached only if a listener exists at bind time.
        if (mListener != null) {
            mAdapter.setOnItemClickListener { _, _, _ ->
                mListener!!.onItemSelected()
            }
        }
        // Walking legs are filtered out here, so this strip shows only ride legs.
        mAdapter.setNewInstance(item.tripModelBeans.filter {
            !TextUtils.equals(it.type, "步行")
        }.toMutableList())
    }

    fun setListener(listener: OnRouteListener?) {
        mListener = listener
    }

    private var isSelectDepartTime = true
    fun setSelectDepartTime(selectDepartTime: Boolean) {
        isSelectDepartTime = selectDepartTime
    }

    fun setStrategy(strategy: String) {
        mStrategy = strategy
    }

    class SegmentModeAdapter :
        BaseQuickAdapter<TripModelBean, BaseViewHolder>(R.layout.travel_item_route_segment_mode) {
        var showGoDirection = false;
        override fun convert(holder: BaseViewHolder, item: TripModelBean) {
            // Walking legs show the icon instead of the name. In both branches the arrow is hidden
            // on the last leg, so arrows appear only between legs.
            if (item.type != null && item.type.equals("步行")) {
                holder.setGone(R.id.tv_name, true)
                holder.setVisible(R.id.tv_img, true)
                holder.setGone(R.id.iv_arrow, getItemPosition(item) == itemCount - 1)
            } else {
                holder.setGone(R.id.tv_img, true)
                holder.setVisible(R.id.tv_name, true)
                // With showGoDirection false, everything from the first "(" onward is cut, so
                // "2号线(A-B)" is styled as "2号线". A type without both brackets is not styled.
                if (!showGoDirection) {
                    if (!TextUtils.isEmpty(item.type) && item.type.contains("(") && item.type.contains(")")) {
                        val sb = StringBuffer()
                        sb.append(item.type)
                        sb.delete(item.type.indexOf("("), sb.length)
                        TravelHelper.styleSubwayLineTag(holder.getView(R.id.tv_name), sb.toString())
                    }
                } else {
                    TravelHelper.styleSubwayLineTag(holder.getView(R.id.tv_name), item.type)
                }
                holder.setGone(R.id.iv_arrow, getItemPosition(item) == itemCount - 1)
            }
        }
    }

    interface OnRouteListener {
        fun onItemSelected()
    }
}
