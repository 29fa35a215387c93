/*
 * A NumberPicker that formats every value with twoDigitFormat and can set its range and value in
 * one call.
 */
package com.lorderen.app.xzjk.widget.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.lorderen.app.xzjk.widget.pickerview.utils.PickerContants;

/**
 * One column of the time picker: Android's NumberPicker, showing its values with two digits.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus from reaching the picker's inner text field, so values change by scrolling
        // instead of typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFormatter(value -> String.format(PickerContants.twoDigitFormat, value));
    }

    /**
     * Sets the range first, then the value kept inside it.
     */
    public void setRange(int min, int max, int value) {
        setMinValue(min);
        setMaxValue(max);
        // The value is clamped last, so setRange(1, 28, 31) leaves 28.
        setValue(Math.max(min, Math.min(max, value)));
    }
}
