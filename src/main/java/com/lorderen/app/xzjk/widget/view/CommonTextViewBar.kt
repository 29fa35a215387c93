/*
 * Builds a settings-style row: an optional left icon on a rounded colored tile, a title with an
 * optional subtitle, right-hand text, a right icon and a divider line, all inside an inflated
 * layout. The init block reads every XML attribute, recycles the TypedArray, inflates the layout
 * into this FrameLayout and looks up the child views. It then pushes each value through the same
 * public setters that callers use later. Every setter returns the bar so calls can be chained, and
 * several setters rely on ones called before them, so the order of calls in init matters.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.ext.getDimen
import com.lorderen.lib.mvvmhelper.ext.getDimenPixelSize
import com.bumptech.glide.Glide
import com.lorderen.trackbase.util.DensityUtils2
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeRelativeLayout

class CommonTextViewBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These are assigned in init right after inflation; every setter below reads them, so the
     * lookups must stay ahead of the first setter call.
     */
    private lateinit var itemView: ShapeRelativeLayout
    private lateinit var leftIcon: ImageView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var rightText: TextView
    private lateinit var rightIcon: ImageView
    private lateinit var leftIconContainer: ShapeFrameLayout
    private lateinit var line: View

    init {
        // The default passed to each getter applies when the attribute is absent; getDimension
        // returns pixels as a Float, and getDimensionPixelSize returns a rounded Int.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextViewBar)
        // 0 is the default meaning no icon; setLeftIcon hides the whole left container for any id
        // that is not positive.
        val leftIconDrawable =
            typedArray.getResourceId(R.styleable.CommonTextViewBar_leftIconResource, 0)
        val leftIconWidth = typedArray.getDimension(
            R.styleable.CommonTextViewBar_leftIconWidth,
            getDimen(R.dimen.dp_16)
        )
        val leftIconHeight = typedArray.getDimension(
            R.styleable.CommonTextViewBar_leftIconHeight,
            getDimen(R.dimen.dp_16)
        )
        val leftIconBackgroundColor = typedArray.getColor(
            R.styleable.CommonTextViewBar_leftIconBackgroundColor,
            resources.getColor(R.color.transparent)
        )
        val leftIconBackgroundWidth = typedArray.getDimension(
            R.styleable.CommonTextViewBar_leftIconBackgroundWidth,
            getDimen(R.dimen.dp_40)
        )
        val leftIconBackgroundHeight = typedArray.getDimension(
            R.styleable.CommonTextViewBar_leftIconBackgroundHeight,
            getDimen(R.dimen.dp_40)
        )
        val leftIconBgRadius = typedArray.getDimensionPixelSize(
            R.styleable.CommonTextViewBar_leftIconBgRadius,
            getDimenPixelSize(R.dimen.sp_12)
        )
        val titleText = typedArray.getString(R.styleable.CommonTextViewBar_titleExt)
        val titleTextColor = typedArray.getColor(
            R.styleable.CommonTextViewBar_titleTextColorExt,
            resources.getColor(R.color.black90)
        )
        val titleTextStyle =
            typedArray.getInt(R.styleable.CommonTextViewBar_titleTextStyle, Typeface.NORMAL)
        val titleTextSize = typedArray.getDimensionPixelSize(
            R.styleable.CommonTextViewBar_titleTextSize,
            getDimenPixelSize(R.dimen.sp_16)
        )
        val subtitleText = typedArray.getString(R.styleable.CommonTextViewBar_subtitle)
        val subtitleTextColor = typedArray.getColor(
            R.styleable.CommonTextViewBar_subtitleTextColor,
            resources.getColor(R.color.black60)
        )
        val subtitleTextSize = typedArray.getDimensionPixelSize(
            R.styleable.CommonTextViewBar_subtitleTextSize,
            getDimenPixelSize(R.dimen.sp_12)
        )
        val rightTextText = typedArray.getString(R.styleable.CommonTextViewBar_rightTextExt)
        val rightTextTextColor = typedArray.getColor(
            R.styleable.CommonTextViewBar_rightTextTextColorExt,
            resources.getColor(R.color.black60)
        )
        val rightTextTextSize = typedArray.getDimensionPixelSize(
            R.styleable.CommonTextViewBar_rightTextTextSizeExt,
            getDimenPixelSize(R.dimen.sp_14)
        )
        // The arrow is the default, so the bar shows it unless the attribute replaces it or the
        // visibility attribute turns it off.
        val rightIconDrawable = typedArray.getResourceId(
            R.styleable.CommonTextViewBar_rightIconDrawablePTextViewBar,
            R.mipmap.ic_arrow_right
        )
        val rightIconVisible = typedArray.getBoolean(
            R.styleable.CommonTextViewBar_rightIconDrawableVisiblePTextViewBar,
            true
        )
        val rightIconWidth = typedArray.getDimension(
            R.styleable.CommonTextViewBar_rightIconDrawableWidthPTextViewBar,
            getDimen(R.dimen.dp_16)
        )
        val rightIconHeight = typedArray.getDimension(
            R.styleable.CommonTextViewBar_rightIconDrawableHeightPTextViewBar,
            getDimen(R.dimen.dp_16)
        )
        val itemBackgroundColor = typedArray.getColor(
            R.styleable.CommonTextViewBar_backgroundColorPTextViewBar,
            resources.getColor(R.color.transparent)
        )
        val itemStrokeColor = typedArray.getColor(
            R.styleable.CommonTextViewBar_strokeColorPTextViewBar,
            resources.getColor(R.color.common_gray_color)
        )
        val divideLineVisible = typedArray.getBoolean(
            R.styleable.CommonTextViewBar_divideLineVisiblePTextViewBar,
            true
        )
        val divideLineMarginLeft = typedArray.getDimension(
            R.styleable.CommonTextViewBar_divideLineMarginLeftPTextViewBar,
            0f
        )
        val divideLineMarginRight = typedArray.getDimension(
            R.styleable.CommonTextViewBar_divideLineMarginRightPTextViewBar,
            0f
        )
        val paddingHorizontal = typedArray.getDimension(
            R.styleable.CommonTextViewBar_paddingHorizontal,
            getDimen(R.dimen.dp_15)
        )
        val paddingVertical = typedArray.getDimension(
            R.styleable.CommonTextViewBar_paddingVertical,
            getDimen(R.dimen.dp_10)
        )
        // All attributes must be read before this recycle, because the TypedArray may not be used
        // afterwards.
        typedArray.recycle()
        // Passing this as root attaches the inflated layout to the bar, so the returned view is
        // the bar itself and the lookups below search its new children.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_common_text_view_bar,
            this
        )
        itemView = view.findViewById(R.id.rl_item_view)
        leftIcon = view.findViewById(R.id.iv_left_icon)
        title = view.findViewById(R.id.tv_title)
        subtitle = view.findViewById(R.id.tv_subtitle)
        rightText = view.findViewById(R.id.tv_right_text)
        rightIcon = view.findViewById(R.id.iv_right_icon)
        leftIconContainer = view.findViewById(R.id.fl_left_icon)
        line = view.findViewById(R.id.line_view)
        // The size must be set before setLeftIcon, because the Glide request reads the icon's
        // layout params for its override width and height.
        setLeftIconSize(leftIconWidth.toInt(), leftIconHeight.toInt())
        setLeftIcon(leftIconDrawable)
        // The color call also sets a fixed 12dp radius; setLeftIconBgRadius runs right after so
        // that the attribute radius replaces it.
        setLeftIconBgColor(leftIconBackgroundColor)
        setLeftIconBgRadius(leftIconBgRadius.toFloat())
        setLeftIconBgSize(leftIconBackgroundWidth.toInt(), leftIconBackgroundHeight.toInt())
        setTitle(titleText)
        setTitleColor(titleTextColor)
        setTitleStyle(titleTextStyle)
        setTitleSize(titleTextSize.toFloat())
        setSubtitle(subtitleText)
        setSubtitleColor(subtitleTextColor)
        setSubtitleSize(subtitleTextSize.toFloat())
        setRightText(rightTextText)
        setRightTextColor(rightTextTextColor)
        setRightTextSize(rightTextTextSize.toFloat())
        // The right icon is loaded and sized only when it will be shown; a hidden icon stays
        // unloaded and the next line sets it GONE.
        if (rightIconVisible) {
            setRightIcon(rightIconDrawable)
            setRightIconSize(rightIconWidth.toInt(), rightIconHeight.toInt())
        }
        setRightIconVisible(rightIconVisible)
        setItemBgColor(itemBackgroundColor, itemStrokeColor)
        setLineVisible(divideLineVisible)
        setLineMargin(divideLineMarginLeft.toInt(), divideLineMarginRight.toInt())
        // Arguments go vertical first and horizontal second, matching the two-Float overload below
        // rather than View.setPadding.
        setPadding(paddingVertical, paddingHorizontal)
        // Makes the whole bar focusable and clickable, so a click listener set on it receives
        // taps.
        setFocusable(true)
        setClickable(true)
    }

    /**
     * Maps a style constant to a base typeface: NORMAL and unknown values give DEFAULT, BOLD gives
     * DEFAULT_BOLD, and ITALIC or BOLD_ITALIC give MONOSPACE.
     */
    fun getTypefaceForStyle(style: Int): Typeface = when (style) {
        Typeface.NORMAL -> Typeface.DEFAULT
        Typeface.BOLD -> Typeface.DEFAULT_BOLD
        Typeface.ITALIC, Typeface.BOLD_ITALIC -> Typeface.MONOSPACE
        else -> Typeface.DEFAULT
    }

    /**
     * The shape library's builder takes the fill and stroke colors, and intoBackground applies the
     * built drawable as itemView's background; without that call the colors would not show.
     */
    fun setItemBgColor(backgroundColor: Int, strokeColor: Int): CommonTextViewBar {
        itemView.shapeDrawableBuilder
            .setSolidColor(backgroundColor)
            .setStrokeColor(strokeColor)
            .intoBackground()
        return this
    }

    /**
     * Writes into the existing layout params and reassigns them so that the view lays out again at
     * the new size.
     */
    fun setLeftIconSize(iconWidth: Int, iconHeight: Int): CommonTextViewBar {
        val params = leftIcon.layoutParams
        params.width = iconWidth
        params.height = iconHeight
        leftIcon.layoutParams = params
        return this
    }

    fun setLeftIconBgSize(iconBackgroundWidth: Int, iconBackgroundHeight: Int): CommonTextViewBar {
        val params = leftIconContainer.layoutParams
        params.width = iconBackgroundWidth
        params.height = iconBackgroundHeight
        leftIconContainer.layoutParams = params
        return this
    }

    /**
     * A positive resource id shows the container and loads the drawable through Glide at the
     * icon's current layout size, with a placeholder shown while it loads; zero or a negative id
     * hides the container, tile included.
     */
    fun setLeftIcon(leftIconDrawable: Int): CommonTextViewBar {
        if (leftIconDrawable > 0) {
            leftIconContainer.visibility = View.VISIBLE
            val params = leftIcon.layoutParams
            Glide.with(context)
                .load(leftIconDrawable)
                .override(params.width, params.height)
                .placeholder(R.mipmap.no_img)
                .into(leftIcon)
        } else {
            leftIconContainer.visibility = View.GONE
        }
        return this
    }

    /**
     * Works like the resource variant but takes a URL: an empty string hides the container, and no
     * placeholder is shown while the image loads.
     */
    fun setLeftIcon(leftIconUrl: String): CommonTextViewBar {
        if (leftIconUrl.length > 0) {
            leftIconContainer.visibility = View.VISIBLE
            val params = leftIcon.layoutParams
            Glide.with(context)
                .load(leftIconUrl)
                .override(params.width, params.height)
                .into(leftIcon)
        } else {
            leftIconContainer.visibility = View.GONE
        }
        return this
    }

    /**
     * Besides the color, this always sets the radius to 12dp and overwrites any radius set
     * earlier; call setLeftIconBgRadius afterwards to keep a custom one.
     */
    fun setLeftIconBgColor(backgroundColor: Int): CommonTextViewBar {
        leftIconContainer.shapeDrawableBuilder
            .setSolidColor(backgroundColor)
            .setRadius(DensityUtils2.dpToPx(12f).toFloat())
            .intoBackground()
        return this
    }

    /**
     * Only the radius changes here; the tile color set earlier stays on the same builder and is
     * redrawn by intoBackground.
     */
    fun setLeftIconBgRadius(backgroundRadius: Float): CommonTextViewBar {
        leftIconContainer.shapeDrawableBuilder
            .setRadius(backgroundRadius)
            .intoBackground()
        return this
    }

    /**
     * No size override is given, so the icon's size comes from whatever setRightIconSize put in
     * the layout params.
     */
    fun setRightIcon(rightIconDrawable: Int): CommonTextViewBar {
        Glide.with(context)
            .load(rightIconDrawable)
            .into(rightIcon)
        return this
    }

    fun setRightIconSize(iconWidth: Int, iconHeight: Int): CommonTextViewBar {
        val params = rightIcon.layoutParams
        params.width = iconWidth
        params.height = iconHeight
        rightIcon.layoutParams = params
        return this
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon gives its space back to the row.
     */
    fun setRightIconVisible(visible: Boolean): CommonTextViewBar {
        rightIcon.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setTitle(titleText: String?): CommonTextViewBar {
        title.text = titleText
        return this
    }

    fun setTitleColor(titleTextColor: Int): CommonTextViewBar {
        title.setTextColor(titleTextColor)
        return this
    }

    /**
     * Picks a base typeface for the style, then passes both to TextView.setTypeface, which can add
     * synthetic bold or skew when the base typeface lacks that style.
     */
    fun setTitleStyle(titleTextStyle: Int): CommonTextViewBar {
        val typeface = getTypefaceForStyle(titleTextStyle)
        setTitleTypeface(typeface, titleTextStyle)
        return this
    }

    /**
     * The size is read as raw pixels because the values from init are already pixel sizes; a
     * number meant as sp would be drawn much smaller.
     */
    fun setTitleSize(titleTextSize: Float): CommonTextViewBar {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        return this
    }

    fun setTitleTypeface(titleTypeface: Typeface?, titleTextStyle: Int): CommonTextViewBar {
        title.setTypeface(titleTypeface, titleTextStyle)
        return this
    }

    /**
     * Null and empty both hide the subtitle and leave its old text in place; any other string
     * shows it.
     */
    fun setSubtitle(subtitleText: String?): CommonTextViewBar {
        if (!TextUtils.isEmpty(subtitleText)) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = subtitleText
        } else {
            subtitle.visibility = View.GONE
        }
        return this
    }

    fun setSubtitleColor(subtitleTextColor: Int): CommonTextViewBar {
        subtitle.setTextColor(subtitleTextColor)
        return this
    }

    fun setSubtitleSize(subtitleTextSize: Float): CommonTextViewBar {
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize)
        return this
    }

    /**
     * Only a non-null empty string hides the text; null keeps the view visible and blank.
     */
    fun setRightText(rightTextText: String?): CommonTextViewBar {
        rightText.visibility =
            if (rightTextText != null && rightTextText.length == 0) View.GONE else View.VISIBLE
        rightText.text = rightTextText
        return this
    }

    /**
     * Casts the shown CharSequence to String, so the text must have been set as a plain String.
     */
    fun getRightText(): String {
        return rightText.text as String
    }

    fun setRightTextColor(rightTextTextColor: Int): CommonTextViewBar {
        rightText.setTextColor(rightTextTextColor)
        return this
    }

    fun setRightTextSize(rightTextTextSize: Float): CommonTextViewBar {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextTextSize)
        return this
    }

    fun setLineVisible(divideLineVisible: Boolean): CommonTextViewBar {
        line.visibility = if (divideLineVisible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Inside this class, LayoutParams is FrameLayout.LayoutParams, so the divider's parent must
     * supply that type or the cast throws; the margins are written into the existing params
     * object.
     */
    fun setLineMargin(divideLineMarginLeft: Int, divideLineMarginRight: Int): CommonTextViewBar {
        val params = line.layoutParams as LayoutParams
        params.marginStart = divideLineMarginLeft
        params.marginEnd = divideLineMarginRight
        return this
    }

    /**
     * Pads the inner item view, not this FrameLayout: horizontal on left and right, vertical on
     * top and bottom. Floats are truncated, so 15dp at density 2.75, which is 41.25 px, becomes
     * 41.
     */
    fun setPadding(paddingVertical: Float, paddingHorizontal: Float): CommonTextViewBar {
        itemView.setPadding(
            paddingHorizontal.toInt(), paddingVertical.toInt(), paddingHorizontal.toInt(),
            paddingVertical.toInt()
        )
        return this
    }
}
