/*
 * Renders each article as a numbered row that can expand to show its answer. The title is always
 * shown, and the item's collect flag chooses between two states: the HTML held in link is rendered
 * below the title with an up arrow, or the content view is hidden with a down arrow.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq.adapter

import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.AriticleResponse
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.sufficientlysecure.htmltextview.HtmlTextView

class CommonQuestionDetailAdapter : BaseQuickAdapter<AriticleResponse, BaseViewHolder>(R.layout.item_hot_question_detail) {

    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {

        // getItemPosition gives the item's zero-based index in the adapter's data, and adding 1
        // makes the shown number start at one, so the fifth row reads "5".
        holder.setText(R.id.item_position_tv, "${getItemPosition(item) + 1}")
            .setText(R.id.item_title_tv, item.title)
        val itemArrow: ImageView = holder.getView(R.id.item_arrow_iv)
        val itemContent: HtmlTextView = holder.getView(R.id.item_content_tv)

        // setGone(..., false) makes the content visible, so collect true is the expanded state.
        if(item.collect){
            holder.setGone(R.id.item_content_tv, false)
            // Passing the view to HtmlHttpImageGetter lets images in the HTML load into this same text
            // view.
            itemContent.setHtml(item.link, HtmlHttpImageGetter(itemContent))
            itemArrow.setImageResource(R.mipmap.black_arrow_up)
        }else{
            holder.setGone(R.id.item_content_tv, true)
            itemArrow.setImageResource(R.mipmap.black_arrow_down)
        }

    }

}
