/*
 * Renders the outer list of payment channels, with two row layouts picked by each item's itemType.
 * Single rows show the channel name, the channel icon and the state taken from the first signing
 * record only. Multi rows host a nested RecyclerView of per-enterprise records. Each such row
 * keeps its own EnterprisePayChannelListAdapter attached to that nested view and shows up to three
 * records at first, with more/less toggles that swap the nested data. Clicks on nested items are
 * passed on through childListItemClick.
 */
package com.lorderen.app.xzjk.ui.servicecenter.paychannel.adapters

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.ChannelSignDetailResponse
import com.lorderen.app.xzjk.model.response.PayChannelResponse
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.math.min

/**
 * Starts with no data, and channels are supplied later.
 */
class PayChannelListAdapter() :
        BaseMultiItemQuickAdapter<PayChannelResponse, BaseViewHolder>(null) {
    companion object {
        /**
         * These must match PayChannelResponse.itemType. A row of any other type is bound by
         * neither converter.
         */
        const val SING_ITEM_TYPE = 1
        const val MULTI_ITEM_TYPE = 2
    }

    /**
     * The position is within the nested adapter's current data. The collapsed view shows a prefix
     * of the full list, so the same index also fits the full list.
     */
    interface ChildListItemClickListener {
        fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, position: Int)
    }


    private var selectPos: Int = 0

    fun setSelectPos(selectPos: Int) {
        this.selectPos = selectPos
        notifyDataSetChanged()
    }

    /**
     * Not bound to any row. Each multi-type row keeps its own child adapter on its nested list.
     */
    val listAdapter: EnterprisePayChannelListAdapter by lazy { EnterprisePayChannelListAdapter() }
    var childListItemClick: ChildListItemClickListener? = null
    /**
     * Cap for multi rows: a channel with more records than this gets the more/less toggle.
     */
    private var defaultShowNum: Int = 3 // 默认最多显示为 3个

    /**
     * Ties each item type to its layout before any row is bound.
     */
    init {
        addItemType(SING_ITEM_TYPE, R.layout.payment_channel_item)
        addItemType(MULTI_ITEM_TYPE, R.layout.payment_multi_channel_item)

    }

    /**
     * Reads only element 0 of channelSignDetailList, so any further records are not reflected in a
     * single row.
     */
    private fun convertSingPayItem(holder: BaseViewHolder, item: PayChannelResponse) {
        if (item.channelSignDetailList.isNullOrEmpty()) {
            holder.setVisible(R.id.tv_payment_channel_state, true)
            holder.setVisible(R.id.default_pay, false)
            holder.setText(R.id.tv_payment_channel_state, "未开通")
        } else {
            // Uses the same status-to-label mapping as the enterprise adapter. A null status
            // leaves the previous text in place.
            item.channelSignDetailList?.get(0)?.payChannelSignStatus?.let {
                when (it) {
                    "SIGNED" -> {
                        if (item.channelSignDetailList?.get(0)?.isDefault == "1") {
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



            // 是否默认支付
            item.channelSignDetailList?.get(0)?.isDefault?.let {
                // Visibility changes only for "1" or "0". Any other value keeps what the recycled
                // view already had.
                when (it) {
                    "1" -> {
                        holder.setVisible(R.id.tv_payment_channel_state, false)
                        holder.setVisible(R.id.default_pay, true)
                    }

                    "0" -> {
                        holder.setVisible(R.id.tv_payment_channel_state, true)
                        holder.setVisible(R.id.default_pay, false)
                    }

                }
            }

        }

        // A null name becomes an empty string. The icon load has no placeholder here.
        holder.setText(R.id.tv_payment_channel_name, item.payChannelName ?: "")
        com.bumptech.glide.Glide.with(context)
            .load(item.payChannelIcon)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
            .into(holder.getView<ImageView>(R.id.iv_payment_channel))

    }

    private fun convertMultiPayItem(holder: BaseViewHolder, item: PayChannelResponse) {
        // With no records, the nested list and the toggle are hidden, and the method returns
        // before any adapter or listener is touched.
        if (item.channelSignDetailList.isNullOrEmpty()) {
            holder.setGone(R.id.enterprise_list,true)
            holder.setGone(R.id.layout_more_less,true)
            return
        }
        // Reuses the adapter already attached to this row's nested view, so rebinding a recycled
        // row creates no new adapter.
        val rowAdapter = childAdapterOf(holder)
        // Set before any data is pushed, so the nested rows drawn next show this channel's icon.
        rowAdapter.icon = item.payChannelIcon;
        initDownCompanyList(holder, item)
        // The size defaults to 0 and is compared with the cap. For example, 5 records against a
        // cap of 3 shows the toggle in its "more" state, while 3 records hides it.
        if (item.channelSignDetailList?.size ?: 0 > defaultShowNum) {
            holder.setVisible(R.id.layout_more_less, true)
            holder.setVisible(R.id.item_more, true)
            holder.setGone(R.id.item_less, true)
        } else {
            holder.setGone(R.id.layout_more_less, true)
        }
        // The listeners are reassigned on every bind, replacing the old ones, so they capture the
        // current item and adapter.
        val less = holder.getView<LinearLayout>(R.id.item_less)
        val more = holder.getView<LinearLayout>(R.id.item_more)

        // Collapses back to the first defaultShowNum records and swaps the toggle back to "more".
        less.setOnClickListener {
            holder.setVisible(R.id.item_more, true)
            holder.setGone(R.id.item_less, true)
            showDefaultNumList(defaultShowNum, rowAdapter, item.channelSignDetailList as MutableList<ChannelSignDetailResponse>)
        }
        // Expands to every record and swaps the toggle to "less".
        more.setOnClickListener {
            showAllNumList(rowAdapter, item.channelSignDetailList as MutableList<ChannelSignDetailResponse>)
            holder.setVisible(R.id.item_less, true)
            holder.setGone(R.id.item_more, true)
        }

    }

    private fun initDownCompanyList(holder: BaseViewHolder, item: PayChannelResponse) {
        // This toggle visibility is set again by the caller right after this method returns.
        if (item.channelSignDetailList!!.size > 3) {
            holder.setVisible(R.id.layout_more_less, true)
        } else {
            holder.setGone(R.id.layout_more_less, true)
        }
        holder.setVisible(R.id.enterprise_list, true)
        val child =
                holder.itemView.findViewById<RecyclerView>(R.id.enterprise_list)
        child.vertical()

        val rowAdapter = childAdapterOf(holder)
        // Item clicks on the nested list are sent to childListItemClick together with the nested
        // adapter, if a listener is set.
        child.setOnItemClick(rowAdapter) { adapter, _, position ->
            childListItemClick?.onChildItemClick(adapter, position)
        }
        showDefaultNumList(defaultShowNum, rowAdapter, item.channelSignDetailList as MutableList<ChannelSignDetailResponse>)
    }

    /**
     * The adapter is stored on the nested RecyclerView itself, giving one per row view. It is
     * created and attached on first use.
     */
    private fun childAdapterOf(holder: BaseViewHolder): EnterprisePayChannelListAdapter {
        val child = holder.getView<RecyclerView>(R.id.enterprise_list)
        return child.adapter as? EnterprisePayChannelListAdapter
            ?: EnterprisePayChannelListAdapter().also { child.adapter = it }
    }

    /**
     * 默认显示前 defaultShowNum 个数据
     * @param defaultShowNum: Int
     * @param ePayChannelAdapter: EnterprisePayChannelListAdapter
     * @param allData: MutableList<ChannelSignDetailResponse>
     */
    fun showDefaultNumList(
            defaultShowNum: Int,
            ePayChannelAdapter: EnterprisePayChannelListAdapter,
            allData: MutableList<ChannelSignDetailResponse>
    ) {
        // Builds a prefix copy when the list exceeds the cap. For example, 5 records with a cap of
        // 3 yields items 0, 1 and 2. Shorter lists are handed over as they are, and an empty list
        // changes nothing, so the adapter keeps its prior data.
        val herfData: MutableList<ChannelSignDetailResponse> = ArrayList()
        if (allData.size > 0) {
            if (allData.size > defaultShowNum) {
                for (i in 0 until min(allData.size, defaultShowNum)) {
                    herfData.add(allData[i])
                }
                ePayChannelAdapter.setNewInstance(herfData)
            } else {
                ePayChannelAdapter.setNewInstance(allData)
            }
        }
    }

    /**
     *  显示全部公司与支付渠道签约信息
     * @param ePayChannelAdapter: EnterprisePayChannelListAdapter
     * @param allData: MutableList<ChannelSignDetailResponse>
     */
    fun showAllNumList(
            ePayChannelAdapter: EnterprisePayChannelListAdapter,
            allData: MutableList<ChannelSignDetailResponse>
    ) {
        // Gives the adapter the whole list and replaces the truncated copy.
        ePayChannelAdapter.setNewInstance(allData)
    }

    override fun convert(holder: BaseViewHolder, item: PayChannelResponse) {
        // Dispatches on itemType, and any other type leaves the row untouched.
        when (item.itemType) {
            SING_ITEM_TYPE -> convertSingPayItem(holder, item)
            MULTI_ITEM_TYPE -> convertMultiPayItem(holder, item)
        }
    }
}
