/*
 * Gives text a medium-bold look by drawing its glyphs with a fill-and-stroke paint. The stroke
 * width comes from the mediumBoldWidth attribute or from setStrokeWidth and defaults to 0.8.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorderen.app.xzjk.R

open class MediumBoldTextView : AppCompatTextView {
    /**
     * Stroke width in pixels drawn around each glyph outline.
     */
    private var mBoldWidth = 0.8f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0
            )
            try {
                mBoldWidth = typedArray.getFloat(R.styleable.MediumBoldTextView_mediumBoldWidth, 0.8f)
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        // The paint changes only when its width differs; FILL_AND_STROKE then lets the stroke
        // thicken the filled glyphs before the superclass draws them.
        if (paint.strokeWidth != mBoldWidth) {
            paint.strokeWidth = mBoldWidth
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }

    fun setStrokeWidth(boldWidth: Float) {
        // Invalidating forces a redraw, so onDraw applies the new width on the next frame.
        mBoldWidth = boldWidth
        invalidate()
    }
}
