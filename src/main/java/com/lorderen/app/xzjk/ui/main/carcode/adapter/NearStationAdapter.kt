/*
 * Adapter for the list of nearby stations, limited to three rows. Each row shows the station name
 * and its distance in metres, plus a FlowTagLayout of line codes that gets its own
 * CommentTagAdapter on every bind. The divider is hidden on the last row.
 */
package com.lorderen.app.xzjk.ui.main.carcode.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CommentTagAdapter
import com.lorderen.app.xzjk.model.response.NearbyStationResp
import com.lorderen.app.xzjk.widget.flowtag.FlowTagLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NearStationAdapter :
    BaseQuickAdapter<NearbyStationResp, BaseViewHolder>(R.layout.item_home_station) {

    override fun getDefItemCount(): Int {
        // This caps the reported count, for example at 3 when 5 stations are loaded, so later
        // entries are never bound.
        return super.getDefItemCount().coerceAtMost(3)//只显示3个
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: NearbyStationResp) {
        val stationNameTv: TextView = holder.getView(R.id.stationNameTv)
        val stationDistanceTv: TextView = holder.getView(R.id.stationDistanceTv)
        stationNameTv.text = item.stationName
        stationDistanceTv.text = "距离${item.stationDistance}米(最近)"
        //设置流布局的线路
        val tagLayout: FlowTagLayout = holder.getView(R.id.tagLayout)
        // A new tag adapter is created on every bind, so a recycled row does not keep the tags of
        // its previous station.
        val adapter = CommentTagAdapter<String>(context, false)
        tagLayout.adapter = adapter
        val dataList = arrayListOf<String>()
        item.lineList.let {
            for (i in item.lineList!!.indices) {
                // Each line code gets the route suffix appended before it is added as a tag.
                dataList.add("${item.lineList!![i].lineCode}路")
            }
        }
        adapter.appendItems(dataList)

        // The divider is hidden when the item's index equals itemCount minus one; with three rows
        // shown, only the row at index 2 loses it.
        holder.setGone(R.id.line_view, getItemPosition(item) == itemCount - 1)
    }
}
