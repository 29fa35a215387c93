/*
 * Shows one feedback record. initView asks the view model to load the record by the id from the
 * start bundle. onRequestSuccess then observes the loaded record and fills the type, time, detail
 * and reply views from it.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityFeedbackRecordDetailBinding
import com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel.FeedBackHistoryListModel
import com.lorderen.trackbase.util.DateUtils
import java.util.Date

/**
 * One feedback record: its type, time, text and the replies to it (hidden while there are none).
 */
class FeedbackRecordDetailActivity :
    BaseActivity<FeedBackHistoryListModel, ActivityFeedbackRecordDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("反馈详情")
        // An absent id is sent as an empty string; the request is still made.
        mViewModel.getFeedbackRecordDetail(getString(ID) ?: "")
    }

    override fun onRequestSuccess() {
        // Empty class names are dropped before joining, so class A with subclass B shows "A - B"
        // and a lone class shows just "A".
        mViewModel.feedbackRecordDetailData.observe(this) { record ->
            mBinding.tvType.text = listOf(record.problemClassName, record.problemSubclassName)
                .filter { it.isNotEmpty() }.joinToString(" - ")
            mBinding.tvTime.text = time(record.gmtCreate)
            mBinding.tvDetail.text = record.problemDetail
            val replies = record.replyContentList.orEmpty()
            mBinding.tvReply.visibility = if (replies.isEmpty()) View.GONE else View.VISIBLE
            // Each reply becomes its time and its text on two lines, and a blank line separates
            // one reply from the next.
            mBinding.tvReply.text = replies.joinToString("\n\n") { "${time(it.gmtCreate)}\n${it.replyContent}" }
        }
    }

    /**
     * gmtCreate must be epoch milliseconds written as decimal text; toLong throws on anything
     * else.
     */
    private fun time(millis: String) = DateUtils.formatDate(Date(millis.toLong()), "yyyy-MM-dd HH:mm")

    companion object {
        private const val ID = "id"

        /** Opened from the top activity (the records list). */
        fun start(id: String) {
            ActivityUtils.startActivity(Bundle().apply { putString(ID, id) }, FeedbackRecordDetailActivity::class.java)
        }
    }
}
