/*
 * Shows a four-step progress bar built from ViewNfcProgressItem children that come from an
 * inflated layout, and highlights the first steps when setProgress is called. initViews fills
 * items in step order, and setProgress reads steps by their position in that list. Only the two
 * constructors that take attrs run initViews.
 */
package com.lorderen.app.xzjk.nfccard.uis.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorderen.app.xzjk.R

class ViewNfcProgress : FrameLayout {

    private var progressItem1: ViewNfcProgressItem? = null
    private var progressItem2: ViewNfcProgressItem? = null
    private var progressItem3: ViewNfcProgressItem? = null
    private var progressItem4: ViewNfcProgressItem? = null

    private val items = mutableListOf<ViewNfcProgressItem?>()

    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_nfc_progress, null)
        progressItem1 = view.findViewById(R.id.progressItem1)
        progressItem2 = view.findViewById(R.id.progressItem2)
        progressItem3 = view.findViewById(R.id.progressItem3)
        progressItem4 = view.findViewById(R.id.progressItem4)
        items.add(progressItem1)
        items.add(progressItem2)
        items.add(progressItem3)
        items.add(progressItem4)
        addView(view)
    }

    /**
     * 设置进度
     *
     * @param progress 0 全部灰色，1-4对应progressItem1-4高亮
     */
    fun setProgress(progress: Int) {
        // Example for progress 2: step 1 is highlighted and its right line is coloured, step 2 is
        // highlighted with a grey right line, and steps 3 and 4 are grey. Progress 0 or below
        // leaves all four steps grey, and progress above 4 highlights all of them with coloured
        // right lines.
        for (i in 0 until 4) {
            if (i < progress) {
                // i + 1 != progress is false only for the current step, so the coloured connector
                // stops at the step that is in progress.
                items[i]!!.setInProgress(true, i + 1 != progress)
            } else {
                items[i]!!.setInProgress(false, false)
            }
        }

    }

}
