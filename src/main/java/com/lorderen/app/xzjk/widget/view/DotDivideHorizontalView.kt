/*
 * Draws one dashed line across the vertical middle of the view, between the left and right
 * padding. The dash pattern and the thickness scale with the screen density.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 横向点状分割线
 */
class DotDivideHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * The stroke is 1 dp wide, with 2 dp dashes and 2 dp gaps; at density 3 that is 6 px each.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFDDDDDD.toInt()
        strokeWidth = density
        pathEffect = DashPathEffect(floatArrayOf(2 * density, 2 * density), 0f)
    }

    /**
     * The width follows the parent. A wrap-content height is 1 dp, and at least 1 px when the
     * density is below 1.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(density.toInt().coerceAtLeast(1), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, paint)
    }
}
