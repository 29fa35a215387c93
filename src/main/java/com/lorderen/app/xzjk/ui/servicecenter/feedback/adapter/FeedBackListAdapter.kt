/*
 * Binds each feedback record to a list row, showing its problem text, creation day, reply content
 * and a replied marker.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback.adapter

import android.text.TextUtils
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.FeedbackListModel
import com.lorderen.trackbase.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date

class FeedBackListAdapter : BaseQuickAdapter<FeedbackListModel, BaseViewHolder>(R.layout.item_feedback_list) {
    override fun convert(holder: BaseViewHolder, item: FeedbackListModel) {
        holder.setText(R.id.title, item.problemDetail)
            .setText(R.id.time, DateUtils.formatDate(Date(item.gmtCreate.toLong()), "yyyy-MM-dd"))
            .setText(R.id.replied_content, item.reserve)
            .setText(R.id.replied_state, if (TextUtils.equals(item.replyStatus, "F")) "" else "[已回复]")
    }
}
