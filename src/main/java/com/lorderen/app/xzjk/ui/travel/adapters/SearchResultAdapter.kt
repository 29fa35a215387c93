/*
 * Binds POI search results to rows of title and address. LoadMoreModule lets the list use the
 * library's paged load-more support.
 */
package com.lorderen.app.xzjk.ui.travel.adapters

import com.amap.api.services.core.PoiItem
import com.lorderen.app.xzjk.R
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchResultAdapter :
    BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.travel_item_search_result), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        holder.setText(R.id.tv_name, item.title)
        // The address joins the non-null parts among province, city, district and snippet, with no
        // separator.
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
            R.id.tv_address,
            sb
        )
    }
}
