/*
 * Each row binds a fresh TagAdapter around its group, and that adapter edits the SelectBean
 * children in place. The data list is therefore the selection state itself, and selectData reads
 * it back with no copy. After a tap, the inner adapter refreshes only that group's tags.
 */
package com.lorderen.app.xzjk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.SelectBean
import com.lorderen.app.xzjk.widget.flowtag.FlowTagLayout

/**
 * Pick list of groups, each showing its children as tags. A tap on a tag flips its isSelected
 * (in a group that is not isMulti, picking one clears the others) and reports each change to the
 * tag listener: true for a tag picked, false for one dropped.
 */
class CommonSelectAdapter : BaseQuickAdapter<SelectBean, BaseViewHolder>(R.layout.item_common_select) {

    private var onTagClick: ((Boolean) -> Unit)? = null

    /** The picked children of every group, in list order. */
    val selectData: List<SelectBean>
        get() = data.flatMap { group -> group.children.filter { it.isSelected } }

    fun setOnTagClickListener(listener: (Boolean) -> Unit) {
        onTagClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: SelectBean) {
        holder.setText(R.id.tv_name, item.name)
        // A new adapter on each bind, because the row holder may be reused for another group.
        holder.getView<FlowTagLayout>(R.id.flow_tags).adapter = TagAdapter(item)
    }

    private inner class TagAdapter(private val group: SelectBean) : BaseAdapter() {
        override fun getCount() = group.children.size

        override fun getItem(position: Int) = group.children[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val child = getItem(position)
            // Inflated anew on each call, ignoring convertView, so no tag view carries state over
            // from another child.
            val tag = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_tag, parent, false) as TextView
            tag.text = child.name
            tag.isSelected = child.isSelected
            tag.setOnClickListener {
                // In single choice, picking a new tag first clears every other picked child,
                // firing false once for each. With A picked, tapping B fires false for A, then
                // true for B; tapping B again only unselects it and fires false.
                if (!child.isSelected && !group.isMulti) {
                    group.children.filter { it.isSelected }.forEach {
                        it.isSelected = false
                        onTagClick?.invoke(false)
                    }
                }
                child.isSelected = !child.isSelected
                onTagClick?.invoke(child.isSelected)
                // Rebuilds this group's tags so that the cleared ones show their new state too.
                notifyDataSetChanged()
            }
            return tag
        }
    }
}
