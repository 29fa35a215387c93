/*
 * Binds each payment channel row. The sign status chooses between a default badge and an on/off
 * state label, the bank icon loads through Glide with a placeholder, and the card number is
 * decrypted and cut to its last four digits for display next to the bank name.
 */
package com.lorderen.app.xzjk.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.BankPayListResponse
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BankPayAdapter() :
    BaseQuickAdapter<BankPayListResponse, BaseViewHolder>(R.layout.payment_channel_item) {

    override fun convert(holder: BaseViewHolder, item: BankPayListResponse) {
        // A signed default channel shows only the badge, another signed channel shows the enabled
        // label, and an unsigned one shows the disabled label; any other status sets neither view,
        // so the recycled row keeps what it showed before.
        when (item.payChannelSignStatus) {
            "SIGNED" -> {
                if (item.isDefault == "1") {
                    holder.setVisible(R.id.default_pay,true)
                    holder.setVisible(R.id.tv_payment_channel_state,false)
                } else {
                    holder.setVisible(R.id.default_pay,false)
                    holder.setVisible(R.id.tv_payment_channel_state,true)
                    holder.setText(R.id.tv_payment_channel_state, "已开启")
                }
            }

            "UNSIGNED" -> {
                holder.setVisible(R.id.default_pay,false)
                holder.setVisible(R.id.tv_payment_channel_state,true)
                holder.setText(R.id.tv_payment_channel_state, "已关闭")
            }
        }
        Glide.with(context)
            .load(item.bankIcon)
            .placeholder(R.mipmap.img_quick_pass)
            .into(holder.getView<ImageView>(R.id.iv_payment_channel))
        // Keep only the last four digits of the decrypted card number
        var cardNo: String? = CryptoUtils.decrypt(AppConstants.decodedValue, item.cardNo)
        cardNo?.let {
            // Example: a decrypted 16-digit number keeps its final four; a value of four or fewer
            // characters is shown whole, and a null result prints as "null" in the row text.
            if (it.length > 4) {
                cardNo =
                    it.substring(it.length - 4, it.length)
            }
        }
        holder.setText(R.id.tv_payment_channel_name, item.bankName + " **** " + cardNo)
    }

}
