/*
 * Holds an editable list of route locations made of start, end and middle rows, each with its own
 * layout. Text typed into a row's EditText is written back to that row's LocationItem through a
 * watcher, so the data list always carries the current input. Only middle rows get a delete
 * action.
 */
package com.lorderen.app.xzjk.adapter

import android.text.TextWatcher
import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CharteredBusLocationAdapter :
    BaseMultiItemQuickAdapter<CharteredBusLocationAdapter.LocationItem, BaseViewHolder>() {

    class LocationItem(override val itemType: Int) : MultiItemEntity {
        var text: String? = null
    }

    /**
     * Copies the latest text into the item after every edit. It keeps no reference to the view.
     */
    class LocationTextWatcher(private val item: LocationItem) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            item.text = s.toString()
        }
    }


    companion object {
        const val START_TYPE = 1
        const val END_TYPE = 2
        const val MIDDLE_TYPE = 3
    }

    init {
        addItemType(START_TYPE, R.layout.item_chartered_bus_location_start)
        addItemType(END_TYPE, R.layout.item_chartered_bus_location_end)
        addItemType(MIDDLE_TYPE, R.layout.item_chartered_bus_location_middle)
    }

    override fun convert(holder: BaseViewHolder, item: LocationItem) {
        if (item.itemType == MIDDLE_TYPE) {
            // Removal uses the list's equals lookup. LocationItem does not override equals, so it
            // removes this exact instance, and the whole list is then redrawn.
            holder.getView<TextView>(R.id.tv_delete).setOnClickListener {
                data.remove(item)
                notifyDataSetChanged()
            }
        }
        val localEditText = holder.getView<EditText>(R.id.et_location)
        //移除已存在的
        if (localEditText.tag is TextWatcher) {
            localEditText.removeTextChangedListener(localEditText.tag as TextWatcher)
        }
        //设置文字
        localEditText.setText(item.text ?: "")
        val newTextWatcher = LocationTextWatcher(item)
        localEditText.addTextChangedListener(newTextWatcher)
        // The view tag keeps this watcher so the next bind of this view can find it and remove it.
        localEditText.tag = newTextWatcher
    }

}
