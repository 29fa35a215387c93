package com.lorderen.trackbase.common;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextUtils {

    /** Caps the text at maxLength characters, keeping the filters already set. */
    public static void limitInput(EditText editText, int maxLength) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] limited = Arrays.copyOf(filters, filters.length + 1);
        limited[filters.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(limited);
    }

    /** The text the field holds, "" when it has none. */
    public static String textOf(EditText editText) {
        CharSequence text = editText.getText();
        return text == null ? "" : text.toString();
    }
}
