/*
 * Steps the paint size down one pixel at a time from the size the view was created with, on every
 * width or text change, then applies the size it found.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text (an amount) that shrinks its text size until the text fits the view's width.
 */
public class CustomFitViewTextView extends AppCompatTextView {
    private float maxTextSize;

    public CustomFitViewTextView(Context context) {
        this(context, null);
    }

    public CustomFitViewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // Captured once, so each fit starts again from this size and a shorter text grows back up
        // to it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing happens until onSizeChanged reports a real
        // width.
        if (available <= 0 || maxTextSize == 0) return;
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // For example, at 60 px a text measuring 300 px in a 240 px wide area is tried at 59, 58
        // and so on until it fits, stopping at 1 px at the latest.
        while (size > 1 && getPaint().measureText(getText().toString()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
