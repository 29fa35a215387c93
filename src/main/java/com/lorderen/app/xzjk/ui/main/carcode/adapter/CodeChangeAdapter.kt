/*
 * Adapter showing a row of secondary-code chips in which exactly one position is highlighted.
 * Setting selectPos rebinds the list, and convert colors each chip by comparing its position with
 * selectPos. Each label is numbered from one.
 */
package com.lorderen.app.xzjk.ui.main.carcode.adapter

import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class CodeChangeAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_change_code){

    /**
     * The setter calls notifyDataSetChanged so that both the previously selected chip and the new
     * one are rebound with their new colors.
     */
    var selectPos = 0
    set(value) {
        field=value
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val codeText: ShapeTextView = holder.getView(R.id.code_text)
        // Comparing layoutPosition means the highlight follows the row's place on screen rather
        // than the item string, so two equal strings can still be told apart.
        if (selectPos == holder.layoutPosition) { // 选中状态
            codeText.shapeDrawableBuilder
                .setSolidColor(getColorExt(R.color.theme_color))
                .setShadowSize(6)
                .intoBackground()
            codeText.textColorBuilder
                .setTextColor(getColorExt(R.color.white))
                .intoTextColor()
        }else{
            codeText.shapeDrawableBuilder
                .setSolidColor(getColorExt(R.color.light_blue))
                .setShadowSize(6)
                .intoBackground()
            codeText.textColorBuilder
                .setTextColor(getColorExt(R.color.theme_color))
                .intoTextColor()
        }
        // The label is the fixed prefix plus the zero-based position plus one, so the row at
        // position 0 reads as prefix plus "1".
        holder.setText(R.id.code_text,"副码"+(holder.position+1))
    }
}
