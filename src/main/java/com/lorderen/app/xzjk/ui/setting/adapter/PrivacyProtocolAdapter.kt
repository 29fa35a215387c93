/*
 * Adapter for article items that reuses the common-question item layout and binds only each item's
 * title.
 */
package com.lorderen.app.xzjk.ui.setting.adapter

import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PrivacyProtocolAdapter : BaseQuickAdapter<AriticleResponse, BaseViewHolder>(R.layout.item_common_question) {

    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {
        holder.setText(R.id.title, item.title)
    }
}
