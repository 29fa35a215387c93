/*
 * Binds each TravelItem to the item_travel layout and loads its icon with Glide into R.id.img.
 * Taps on that image, not on the whole row, go to a single listener that is stored in the adapter.
 * The listener receives the row view and the bound item.
 */
package com.lorderen.app.xzjk.ui.old

import android.view.View
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.bumptech.glide.Glide
import com.lorderen.trackbase.model.TravelItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OldTravelAdapter : BaseQuickAdapter<TravelItem, BaseViewHolder>(
    R.layout.item_travel, null
){

    interface ItemClickListener<FunctionItem> {
        fun onItemClick(view: View?, item: TravelItem)
    }

    /**
     * When this is null, image taps are ignored.
     */
    private var onItemClickListener: ItemClickListener<TravelItem>? = null

    fun getOnTravelItemClickListener(): ItemClickListener<TravelItem>? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener<TravelItem>?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The listener is read when the tap happens, not when the row is bound. A listener set or
     * replaced after binding therefore still receives taps on rows already on screen.
     */
    override fun convert(holder: BaseViewHolder, item: TravelItem) {

        // Glide is tied to the adapter's context, and its load runs again each time a row is
        // rebound with a possibly recycled view.
        Glide.with(context).load(item.getIcon())
            .into(
                holder.getView<ImageView>(R.id.img)
            )
        holder.itemView
            .findViewById<View>(R.id.img)
            .setOnClickListener {
            onItemClickListener?.onItemClick(holder.itemView, item)
        }
    }
}
