package com.lorderen.trackbase.listener;

import com.lorderen.app.xzjk.widget.pickerview.TimePickerDialog;

/**
 * A form field that takes the time picked in a {@link TimePickerDialog}.
 */
public interface FormItem {

    /**
     * Called when the user confirms the dialog, with the picked time in milliseconds.
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
