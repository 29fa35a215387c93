/*
 * Lays the grid out at the full height of all its rows instead of a scrolling height.
 */
package com.lorderen.app.xzjk.nfccard.uis.views

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 重写GridView，不滾動
 */
class MeasureGridView: GridView {
    constructor(context: Context?):super(context)

    constructor(context: Context?, attrs: AttributeSet?):super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr:Int):super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Integer.MAX_VALUE shr 2 fits the 30 size bits of a MeasureSpec, which keeps its top two
        // bits for the mode, and AT_MOST lets the grid take as much height as its rows need.
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
