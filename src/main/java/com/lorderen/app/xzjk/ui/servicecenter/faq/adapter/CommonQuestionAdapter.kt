/*
 * Binds each article to a row of the common-question list layout and shows only its title; no
 * other field of the item reaches the row.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq.adapter

import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonQuestionAdapter : BaseQuickAdapter<AriticleResponse,
        BaseViewHolder>(R.layout.item_common_question) {

    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {
        holder.setText(R.id.title, item.title)
    }
}
