/*
 * Binds one enterprise's signing record for a payment channel into a nested list row. The row gets
 * an icon shared by the whole adapter, the enterprise name, a default-payment badge and a state
 * label. The parent list sets `icon` once per channel. Each record then picks which of the badge
 * and the state text is visible, and which state text is shown.
 */
package com.lorderen.app.xzjk.ui.servicecenter.paychannel.adapters

import android.text.TextUtils
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.ChannelSignDetailResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EnterprisePayChannelListAdapter :
    BaseQuickAdapter<ChannelSignDetailResponse, BaseViewHolder>(R.layout.item_enterprise_pay_channel) {
    var defShowPos: Int = 0
    var showLayoutCompanyPay: Boolean = false
    private var selectPos: Int = 0

    fun setSelectPos(selectPos: Int) {
        this.selectPos = selectPos
        notifyDataSetChanged()
    }

    val defShowNum = 3
    var icon: String? = ""

    override fun convert(
        holder: BaseViewHolder,
        item: ChannelSignDetailResponse
    ) {
        // Only a non-empty icon starts a Glide load. The placeholder and error image cover the
        // time before it loads and a failed load.
        if (!TextUtils.isEmpty(icon)) {
            com.bumptech.glide.Glide.with(context).load(icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.ic_enterprises)
                .error(R.mipmap.ic_enterprises)
                .into(holder.getView<ImageView>(R.id.iv_payment_channel))
        }
        // A null enterprise name leaves the text view unchanged.
        item.enterpriseName?.let { holder.setText(R.id.company_name, it) }

        // 是否默认支付
        if (item.isDefault == "1") {
            // "1" shows the badge and hides the state text, and "0" does the reverse. Any other
            // value, including null, leaves both visibilities as they were.
            holder.setVisible(R.id.default_pay, true)
            holder.setVisible(R.id.tv_payment_channel_state, false)
        } else if (item.isDefault == "0") {
            holder.setVisible(R.id.default_pay, false)
            holder.setVisible(R.id.tv_payment_channel_state, true)
        }


        // Maps sign status to the label, so SIGNED gives 默认支付 or 已开启 depending on isDefault. A
        // null or unknown status falls to 未开通.
        when (item.payChannelSignStatus) {
            "SIGNED" -> {
                if (item.isDefault == "1") {
                    holder.setText(R.id.tv_payment_channel_state, "默认支付")

                } else {
                    holder.setText(R.id.tv_payment_channel_state, "已开启")
                }

            }

            "SIGNING" -> {
                holder.setText(R.id.tv_payment_channel_state, "签约中")

            }

            "UNSIGNED" -> {
                holder.setText(R.id.tv_payment_channel_state, "已关闭")

            }

            "UNSIGNING" -> {
                holder.setText(R.id.tv_payment_channel_state, "关闭中")
            }

            else -> holder.setText(R.id.tv_payment_channel_state, "未开通")
        }


    }

}
