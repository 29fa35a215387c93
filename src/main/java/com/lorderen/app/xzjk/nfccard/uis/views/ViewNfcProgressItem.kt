/*
 * Draws one step of the NFC progress bar: an icon, a label, and a connector line on each side, all
 * inflated from a layout. The XML attributes set the icon background, the label text and whether
 * each line is hidden. setInProgress then switches the step between the highlighted and grey
 * states.
 */
package com.lorderen.app.xzjk.nfccard.uis.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorderen.app.xzjk.R

class ViewNfcProgressItem : FrameLayout {

    private var icon: ImageView? = null
    private var label: TextView? = null
    private var leftLine: View? = null
    private var rightLine: View? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_nfc_progress_item, null)
        icon = view.findViewById<ImageView>(R.id.icon)
        label = view.findViewById<TextView>(R.id.label)
        leftLine = view.findViewById<View>(R.id.leftLine)
        rightLine = view.findViewById<View>(R.id.rightLine)


        // Each attribute has a default: icon_bg and label_str are null when absent, and both hide
        // flags default to false, so both lines show.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewNfcProgressItem)
        val iconBg = typedArray.getDrawable(R.styleable.ViewNfcProgressItem_icon_bg)
        val labelStr = typedArray.getString(R.styleable.ViewNfcProgressItem_label_str)
        val hideLeftLine = typedArray.getBoolean(R.styleable.ViewNfcProgressItem_hide_left_line, false);
        val hideRightLine = typedArray.getBoolean(R.styleable.ViewNfcProgressItem_hide_right_line, false);

        // INVISIBLE rather than GONE keeps the hidden line's space in the layout.
        leftLine!!.visibility = if (hideLeftLine) INVISIBLE else  VISIBLE
        rightLine!!.visibility = if (hideRightLine) INVISIBLE else  VISIBLE

        icon!!.setBackgroundDrawable(iconBg)
        label!!.setText(labelStr)

        addView(view)
        // The TypedArray is recycled only after every attribute has been read from it.
        typedArray.recycle();
    }


    /**
     * The first argument sets the icon's selected state and colours the left line and the label
     * with the primary colour or grey. The right line takes the primary colour only when the step
     * is active and showRightLine is true.
     */
    fun setInProgress(boolean: Boolean, showRightLine: Boolean) {
        if (boolean) {
            icon!!.isSelected = true
            leftLine!!.setBackgroundColor(resources.getColor(R.color.common_primary_color))
            label!!.setTextColor(resources.getColor(R.color.common_primary_color))
        } else {
            icon!!.isSelected = false
            leftLine!!.setBackgroundColor(resources.getColor(R.color._999999))
            label!!.setTextColor(resources.getColor(R.color._999999))
        }

        if (boolean && showRightLine) {
            rightLine!!.setBackgroundColor(resources.getColor(R.color.common_primary_color))
        } else {
            rightLine!!.setBackgroundColor(resources.getColor(R.color._999999))
        }
    }

}
