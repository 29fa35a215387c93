/*
 * Measures like an ImageView, then replaces the height with one that keeps the drawable's aspect
 * ratio.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 按图片宽高比显示的 ImageView：宽度由布局决定，高度按图片的宽高比算出
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val image = drawable ?: return
        if (image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            val width = measuredWidth
            // Uses integer maths: a width of 1080 with a 400×300 image gives 1080 * 300 / 400 =
            // 810. Without a drawable, or with one that has no intrinsic size, the base height is
            // kept.
            setMeasuredDimension(width, width * image.intrinsicHeight / image.intrinsicWidth)
        }
    }
}
