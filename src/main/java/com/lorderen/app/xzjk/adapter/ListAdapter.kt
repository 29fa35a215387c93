/*
 * Sets each row's tv_article_title to the article's title, with rows taken from item_article_list.
 * No list is passed at construction, so the items are supplied to the adapter later.
 */
package com.lorderen.app.xzjk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.AriticleResponse

/**
 * The test list page's articles: one row per article with its title; a tap opens its link.
 */
class ListAdapter : BaseQuickAdapter<AriticleResponse, BaseViewHolder>(R.layout.item_article_list) {
    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {
        holder.setText(R.id.tv_article_title, item.title)
    }
}
