/*
 * Fills each page of a notice banner from one layout, switching its background image, message and
 * detail views on the notice's type. School and company notices show vehicle info and hide the
 * location row. Travel notices do the reverse and build their message from the start time. The
 * close view on each page posts a FoldTravelMessage on the default EventBus, leaving folding to
 * its subscribers.
 */
package com.lorderen.app.xzjk.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.response.TravelNotifyResp
import org.greenrobot.eventbus.EventBus
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlin.jvm.JvmOverloads

class NoticeBannerAdapter @JvmOverloads constructor(private val context: Context) : BaseBannerAdapter<TravelNotifyResp>() {

    override fun bindData(
        holder: BaseViewHolder<TravelNotifyResp>?,
        resp: TravelNotifyResp?,
        position: Int,
        pageSize: Int
    ) {

        // Every lookup is null-safe because holder may be null, in which case all later view calls
        // are skipped.
        val viewClose = holder?.findViewById<View>(R.id.view_close)
        val tvMsg = holder?.findViewById<TextView>(R.id.tv_msg)
        val tvCarMsg = holder?.findViewById<TextView>(R.id.tv_car_msg)
        val llLocation = holder?.findViewById<LinearLayout>(R.id.ll_travel_location)
        val tvStartLocation = holder?.findViewById<TextView>(R.id.tv_start_location)
        val tvEndLocation = holder?.findViewById<TextView>(R.id.tv_end_location)
        val ivBg = holder?.findViewById<ImageView>(R.id.iv_bg)

        // The listener is set again on each bind, so a reused page keeps a single listener.
        viewClose?.setOnClickListener {
            EventBus.getDefault().post(EventMessage.FoldTravelMessage())
        }

        // Any other type, or a null resp, matches no branch and leaves the views as they were,
        // which on a reused page can be the previous notice.
        when(resp?.type) {
            "school" -> {
                tvCarMsg?.visibility = View.VISIBLE
                llLocation?.visibility = View.GONE

                ivBg?.setImageResource(R.mipmap.bg_car_school)
                tvMsg?.text = resp?.content
                tvCarMsg?.text = resp?.carInfo
            }
            "company" -> {
                tvCarMsg?.visibility = View.VISIBLE
                llLocation?.visibility = View.GONE

                ivBg?.setImageResource(R.mipmap.bg_car_company)
                tvMsg?.text = resp?.content
                tvCarMsg?.text = resp?.carInfo
            }
            "travel" -> {
                tvCarMsg?.visibility = View.GONE
                llLocation?.visibility = View.VISIBLE

                // A null time would appear as the text null inside the sentence.
                tvMsg?.text = "您将在${resp?.time}开始您的旅程，蓝湾巴士祝您旅途愉快~"
                ivBg?.setImageResource(R.mipmap.bg_car_travel)
                tvStartLocation?.text = resp?.travelStartLocation
                tvEndLocation?.text = resp?.travelEndLocation
            }
        }
    }

    /**
     * viewType is ignored; every page uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_notice_banner
    }
}
