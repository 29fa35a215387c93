/*
 * Shows a one-line notice bar that displays the first string of a list as scrolling marquee text.
 * setNewData replaces the list and shows or hides the bar, and startFlipping writes the first
 * entry into the TextView; it also runs again when the view is attached. Clicks on the text go to
 * a listener set separately.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.ViewUtils

class HomeNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 文字跑马灯滚动的列表
     */
    var mDataList: MutableList<String> = ArrayList()

    var tvTopMsgTip: TextView
    var mOnClickListener: OnClickListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startFlipping()
    }

    /**
     * 设置顶部提示信息
     *
     * @param tips 提示信息数组
     */
    fun setNewData(tips: List<String>?) {
        // A null list keeps the old entries but still hides the view; an empty list clears them
        // and also hides it.
        if (tips != null) {
            mDataList.clear()
            mDataList.addAll(tips)
        }
        ViewUtils.setVisible(this, tips != null && tips.isNotEmpty())
        // The lambda reads mOnClickListener at click time, so setClickListener may be called
        // before or after this.
        tvTopMsgTip.setOnClickListener { mOnClickListener?.onClick(it) }
        startFlipping()
    }
    fun startFlipping() {
        //如果列表不为空，立即显示第一条消息并开启跑马灯
        if (ListUtils2.isNotEmpty(mDataList)) {
            tvTopMsgTip.text = mDataList[0]
            // Selecting the TextView is what lets a marquee-ellipsized line scroll.
            tvTopMsgTip.isSelected = true
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    /**
     * 对外回调Click监听
     *
     * @param onClickListener 实现了onclick监听器
     */
    fun setClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    init {
        tvTopMsgTip = inflate(context, R.layout.view_home_notice, this).findViewById(R.id.tvTopMsgTip)
    }
}
