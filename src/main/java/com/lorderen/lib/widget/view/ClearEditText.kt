/*
 * Adds a clear button as the end compound drawable of an EditText. A TextWatcher and a focus
 * listener both call updateClearIcon, which shows the icon only while the field is focused and has
 * text. onTouchEvent clears the text when a touch lifts over the icon's area.
 */
package com.lorderen.lib.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * 带清除按钮的输入框：获得焦点且有内容时在末尾显示清除图标，点击图标清空内容
 */
open class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            // Bounds must be set because setCompoundDrawablesRelative uses them as given; 20 dp is
            // 60 px at density 3.
            val size = (20 * resources.displayMetrics.density).toInt()
            setBounds(0, 0, size, size)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearIcon()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // Index 2 is the end drawable; the start, top and bottom drawables are kept as they are.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // The hit area runs from the right edge across the end padding plus the icon's width. Only
        // ACTION_UP clears, and the event is then consumed.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Clearing fires onTextChanged, which hides the icon.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
