/*
 * Builds a row with an optional left icon, a title, a content text and an optional right icon, all
 * set up once from XML attributes when the view is created. The init block reads the
 * MyItemLeftRightView styleable by index. It hides each icon that has no resource and applies text
 * sizes and icon sizes only where a non-zero value was given. Colors and margins are always
 * applied. The four child views are exposed read-only so callers can change them after inflation.
 */
package com.lorderen.app.xzjk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorderen.app.xzjk.R
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2

/**
 * Only the two-argument constructor exists, which is the one the XML inflater calls; with null
 * attrs every attribute read below falls back to its default.
 */
class MyItemLeftRightView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var ivLeft: ImageView
    private var ivRight: ImageView
    private var tvTitle: TextView
    private var tvContent: TextView

    val leftImage: ImageView
        get() = ivLeft

    val rightImage: ImageView
        get() = ivRight

    val title: TextView
        get() = tvTitle

    val content: TextView
        get() = tvContent

    init {
        inflate(context, R.layout.view_item_left_right, this)
        // The numeric indices below depend on the attribute order in the generated styleable
        // array, so adding or renaming an attribute can shift which value each index reads.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyItemLeftRightView)
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_right)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)

        // images
        val leftResource = typedArray.getResourceId(4, 0)
        // A resource id of 0 means unset and later hides that icon.
        val rightResource = typedArray.getResourceId(7, 0)

        // margin
        val marginLeft = typedArray.getDimensionPixelSize(5, 0)
        val marginStart = typedArray.getDimensionPixelSize(12, 0)
        val marginEnd = typedArray.getDimensionPixelSize(2, 0)
        val rightImageMarginEnd = typedArray.getDimensionPixelSize(8, 0)

        // textSize
        val titleTextSize = typedArray.getDimensionPixelSize(13, 0)
        val contentTextSize = typedArray.getDimensionPixelSize(3, 0)

        // imageSize
        val leftImageSize = typedArray.getDimensionPixelSize(6, 0)
        val rightImageSize = typedArray.getDimensionPixelSize(9, 0)

        // color
        val titleColor = typedArray.getInt(11, ColorResolver.parseColor("#1A1613"))
        // Both colors are read as plain ints and default to the same dark color when the attribute
        // is absent.
        val contentColor = typedArray.getInt(1, ColorResolver.parseColor("#1A1613"))

        // content
        val leftRightTitle = typedArray.getString(10)
        val leftRightContent = typedArray.getString(0)
        tvTitle.text = leftRightTitle
        tvContent.text = leftRightContent
        // An icon with no resource is set to GONE, so it takes up no space in the constraint
        // layout.
        if (leftResource == 0) {
            ivLeft.visibility = View.GONE
        } else {
            ivLeft.visibility = View.VISIBLE
            ivLeft.setImageResource(leftResource)
        }
        if (rightResource == 0) {
            ivRight.visibility = View.GONE
        } else {
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(rightResource)
        }

        // size
        if (titleTextSize != 0) {
            // TextView.textSize expects sp, so the pixel dimension is converted with px2sp first;
            // a value of 0 means unset and keeps the layout's own size.
            tvTitle.textSize = DensityUtils2.px2sp(titleTextSize).toFloat()
        }
        if (contentTextSize != 0) {
            tvContent.textSize = DensityUtils2.px2sp(contentTextSize).toFloat()
        }
        if (leftImageSize != 0) {
            // Width and height get the same value, so a sized icon is always square.
            ivLeft.layoutParams = ivLeft.layoutParams.apply {
                width = leftImageSize
                height = leftImageSize
            }
        }
        if (rightImageSize != 0) {
            ivRight.layoutParams = ivRight.layoutParams.apply {
                width = rightImageSize
                height = rightImageSize
            }
        }

        // color
        tvTitle.setTextColor(titleColor)
        tvContent.setTextColor(contentColor)

        // margin
        val ivLeftMarginLayoutParams = ivLeft.layoutParams as MarginLayoutParams
        // Margins are set even when the attribute is missing, so an unset margin becomes 0 and
        // overrides any margin from the layout file. The casts rely on
        // ConstraintLayout.LayoutParams extending MarginLayoutParams.
        val tvTitleMarginLayoutParams = tvTitle.layoutParams as MarginLayoutParams
        val tvContentMarginLayoutParams = tvContent.layoutParams as MarginLayoutParams
        val ivRightMarginLayoutParams = ivRight.layoutParams as MarginLayoutParams
        ivLeftMarginLayoutParams.leftMargin = marginLeft
        ivLeft.layoutParams = ivLeftMarginLayoutParams
        tvTitleMarginLayoutParams.leftMargin = marginStart
        tvTitle.layoutParams = tvTitleMarginLayoutParams
        tvContentMarginLayoutParams.rightMargin = marginEnd
        tvContent.layoutParams = tvContentMarginLayoutParams
        ivRightMarginLayoutParams.rightMargin = rightImageMarginEnd
        ivRight.layoutParams = ivRightMarginLayoutParams
        // Recycled last, after every value has been read from the array.
        typedArray.recycle()
    }
}
