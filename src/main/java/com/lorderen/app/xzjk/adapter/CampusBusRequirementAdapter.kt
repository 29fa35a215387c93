/*
 * Binds each campus bus requirement row: it shows the decrypted student name, school, boarding
 * station, travel section and avatar, and it picks the QR icon, car icon and colours from the
 * expiry flag and qrStatus. The expiry flag is checked first and decides the look, whatever
 * qrStatus holds. A click on the QR icon opens a QR popup and sends two tracking events, but only
 * for rows that have not expired and whose qrStatus is "1".
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.CampusBusRequirementResponse
import com.lorderen.app.xzjk.widget.view.QrCodePopup
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.StatusMapper
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.lorderen.trackbase.util.ColorResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import org.json.JSONObject

class CampusBusRequirementAdapter :
    BaseQuickAdapter<CampusBusRequirementResponse, BaseViewHolder>(R.layout.item_campus_bus_requirement) {


    /**
     * The colours are parsed once for each adapter instance and reused on every bind. Gray marks
     * expired or unrecognised rows, blue marks status "0" and "1", green is the status background
     * for "1", and the "#FD9326" value is the status background in every other case.
     */
    private var colorGray: Int = ColorResolver.parseColor("#C7C7C7")
    private var colorBlue: Int = ColorResolver.parseColor("#267AFD")
    private var colorChen: Int = ColorResolver.parseColor("#FD9326")
    private var colorGreen: Int = ColorResolver.parseColor("#5CCB71")
    override fun convert(holder: BaseViewHolder, item: CampusBusRequirementResponse) {
        //姓名
        val encodeName = CryptoUtils.decrypt(AppConstants.decodedValue, item.name)
        val tvCarNumber = holder.getView<ShapeButton>(R.id.tv_car_number)
        //绑定头像
        val ivAvatar = holder.getView<ImageView>(R.id.tv_avatar)

        holder.setText(R.id.tv_name, encodeName)
        holder.setText(R.id.tv_car_number, item.schoolName)
        holder.setText(R.id.tv_up_location, item.stationName)
        // Every "-" becomes "/" and all spaces are dropped, so "x-y z" is shown as "x/yz".
        val travelSection = item.travelSection.replace("-", "/").replace(" ", "")
        holder.setText(R.id.tv_deadline, travelSection)
        // Both branches below overwrite this text, so the raw qrStatus never stays on screen.
        holder.setText(R.id.tv_status, item.qrStatus)

        val tvStatus = holder.getView<ShapeTextView>(R.id.tv_status)
        val ivCar = holder.getView<AppCompatImageView>(R.id.iv_car)

        val ivQr = holder.getView<AppCompatImageView>(R.id.iv_qr)


        // Each branch sets the QR icon, car icon, car-number text colour, stroke and status
        // background. A recycled row view therefore never keeps the look of the row it showed
        // before.
        if (item.isExpired) { //已过期
            holder.setText(R.id.tv_status, "已到期")
            ivQr.setImageResource(R.mipmap.img_campus_qr_other)
            ivCar.setImageResource(R.mipmap.img_campus_car_other)
            tvCarNumber.setTextColor(colorGray)
            tvCarNumber.shapeDrawableBuilder.setStrokeColor(colorGray).intoBackground()
            tvStatus.shapeDrawableBuilder.setSolidColor(colorChen).intoBackground()
        } else {
            // The status text comes from StatusMapper only for rows that have not expired. Expired
            // rows get the fixed text above.
            holder.setText(R.id.tv_status, StatusMapper.getStatusText(item.qrStatus))
           // Status "1" gets the success QR and car icons. Status "0" gets the success car icon
           // but the other QR icon. Any other value is styled like an expired row.
           when(item.qrStatus){
                "1"->{
                    ivQr.setImageResource(R.mipmap.img_campus_qr_success)
                    ivCar.setImageResource(R.mipmap.img_campus_car_success)
                    tvCarNumber.setTextColor(colorBlue)
                    tvCarNumber.shapeDrawableBuilder.setStrokeColor(colorBlue).intoBackground()
                    tvStatus.shapeDrawableBuilder.setSolidColor(colorGreen).intoBackground()
                }
               "0"-> {
                    ivQr.setImageResource(R.mipmap.img_campus_qr_other)
                    ivCar.setImageResource(R.mipmap.img_campus_car_success)
                    tvCarNumber.setTextColor(colorBlue)
                    tvCarNumber.shapeDrawableBuilder.setStrokeColor(colorBlue).intoBackground()
                    tvStatus.shapeDrawableBuilder.setSolidColor(colorChen).intoBackground()
                }
               else -> {
                   ivQr.setImageResource(R.mipmap.img_campus_qr_other)
                   ivCar.setImageResource(R.mipmap.img_campus_car_other)
                   tvCarNumber.setTextColor(colorGray)
                   tvCarNumber.shapeDrawableBuilder.setStrokeColor(colorGray).intoBackground()
                   tvStatus.shapeDrawableBuilder.setSolidColor(colorChen).intoBackground()
               }
            }
        }
        Glide.with(context)
            .load(item.photo)
            .placeholder(R.mipmap.img_student_placeholder)
            .error(R.mipmap.img_student_placeholder)
            .apply(ImageOptions.COMMON)
            .into(ivAvatar)


        // The listener is set again on every bind and captures this item. The expiry and status
        // check runs at click time, so clicks on other rows do nothing.
        ivQr.setOnClickListener {
            if (!item.isExpired && item.qrStatus == "1") {
                // The popup cannot be dismissed by touching outside it.
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(QrCodePopup(context, item.qrcode))
                    .show()
                EventTracker.trackEvent("c_transit_query")
                val jsonObject = JSONObject()
                jsonObject.put("name","定制码查询")
                EventTracker.trackEventWithParams("c_transit_button",jsonObject)
            }
        }

    }
}
