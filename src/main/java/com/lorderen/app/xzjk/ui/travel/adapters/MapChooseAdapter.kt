/*
 * Binds map POI search results to selectable rows, each showing the POI title, an address, and a
 * confirm button whose click passes that PoiItem to sureBtnCLick. The caller sets fromType to
 * choose the button label.
 */
package com.lorderen.app.xzjk.ui.travel.adapters

import com.amap.api.services.core.PoiItem
import com.lorderen.app.xzjk.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton

class MapChooseAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_choose) {

    fun interface OnSureBtnClickListener {
        fun onSureBtnClick(poiItem: PoiItem)

    }

    var sureBtnCLick: OnSureBtnClickListener? = null
    var fromType: Int = -1//0为起点，1为终点

    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        holder.setText(R.id.name, item.title)
        // Only the non-null parts among province, city, district and snippet are appended, with no
        // separator between them, so a missing part is simply skipped.
        val sb = StringBuilder()
        val provName = item.provinceName
        val cityName = item.cityName
        val adName = item.adName
        val street = item.snippet
        if (null != provName) {
            sb.append(provName)
        }
        if (null != cityName) {
            sb.append(cityName)
        }
        if (null != adName) {
            sb.append(adName)
        }
        if (null != street) {
            sb.append(street)
        }
        holder.setText(
            R.id.address,
            sb
        )

        // The listener is reassigned on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.getView<ShapeButton>(R.id.sure_choose_btn).setOnClickListener {
            sureBtnCLick?.onSureBtnClick(item)
        }
        val chooseBtn = holder.getView<ShapeButton>(R.id.sure_choose_btn)
        // Only 0 and 1 get specific labels. The default -1 and any other value get the generic
        // label. The label is read at bind time, so changing fromType needs a rebind to show.
        when (fromType) {
            0 -> {
                chooseBtn.text = "确认起点"

            }
            1 -> {
                chooseBtn.text = "确认终点"

            }
            else -> {
                chooseBtn.text = "确认选点"

            }
        }
    }


}
