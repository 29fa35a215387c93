/*
 * Paints a rounded rectangle with a shadow layer in onDraw, before the children draw. The
 * rectangle is inset, and the view padded, by the shadow radius so the shadow fits inside the
 * view's bounds.
 */
package com.lorderen.lib.mvvmhelper.widget.shadowlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 带阴影的容器：在子控件后面画一个白色圆角矩形和它的阴影，四周留出阴影的宽度
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * With density 2: shadow radius 12 px, corner radius 16 px, and the shadow offset 2 px
     * downward.
     */
    private val shadowRadius = 6 * density
    private val cornerRadius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, density, 0x33000000)
    }
    private val rect = RectF()

    init {
        // ViewGroups skip onDraw by default; this turns it on.
        setWillNotDraw(false)
        // Software rendering, so the paint's shadow layer is drawn on the shape, which hardware
        // acceleration does not support on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val padding = shadowRadius.toInt()
        // Replaces any padding given in XML.
        setPadding(padding, padding, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }
}
