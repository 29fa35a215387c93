/*
 * A number keyboard and a LengthFilter cap the field at LENGTH characters, and a TextWatcher
 * reports after every edit. It calls onChange with whether the length is exactly LENGTH, then
 * onComplete with the text when it is.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a six-digit verification code; tells its listener whether the code is complete on
 * every change, and hands over the code once all digits are in.
 */
public class VerificationCodeInput extends AppCompatEditText {
    public static final int LENGTH = 6;
    private Listener listener;

    public interface Listener {
        void onChange(boolean complete);

        void onComplete(String content);
    }

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pasted text is cut to LENGTH characters by the filter, so a paste can complete the code
        // in one edit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported, and setting one does not
                // call it back.
                if (listener == null) return;
                boolean complete = s.length() == LENGTH;
                listener.onChange(complete);
                // Fires again on each edit that leaves six characters, so replacing a digit
                // reports the new code as well.
                if (complete) listener.onComplete(s.toString());
            }
        });
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public void clear() {
        // Clearing goes through the watcher, so the listener gets onChange(false).
        setText("");
    }
}
