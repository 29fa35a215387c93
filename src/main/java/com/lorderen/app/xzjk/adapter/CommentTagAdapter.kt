/*
 * A BaseAdapter that feeds tag views to FlowTagLayout from an in-memory list and can lock the
 * first position as a header. Only String items get their text shown. Callers change the list
 * through appendItems or replaceItems, and both refresh the layout.
 */
package com.lorderen.app.xzjk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.widget.flowtag.FlowTagLayout

class CommentTagAdapter<T> @JvmOverloads constructor(val context: Context, val hasHeader: Boolean = true) : BaseAdapter(),
    FlowTagLayout.LockChecker {
    val items = mutableListOf<T>()
    /**
     * A null or empty list is ignored and triggers no refresh.
     */
    fun appendItems(list: List<T>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun replaceItems(list: List<T>?) {
        // Clearing comes first, so a null or empty list empties items.
        items.clear()
        if (list.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        // A new view is inflated on every call without a parent. The recycled view argument is
        // never reused.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_comment_tag, null)
        val tag = itemView.findViewById<TextView>(R.id.tv_tag)
        // Items that are not String leave the tag text as the layout defines it.
        when (val data = getItem(i)) {
            is String -> {
                tag.text = data
            }

            else -> {}
        }
        return itemView
    }

    /**
     * With hasHeader, only position 0 is locked. Without it, no position is locked.
     */
    override fun isPositionLocked(position: Int): Boolean {
        return if (hasHeader) {
            position == 0
        } else {
            false
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): T {
        return items[i]
    }

    /**
     * The position serves as the id, so ids move when items are added or removed before a tag.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }


}
