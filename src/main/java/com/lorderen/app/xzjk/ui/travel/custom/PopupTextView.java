/*
 * Holds a popup set by the owner through setShadowPopupView, and a tap shows it anchored at this
 * view. setSelectedText and restore switch the label and the selected state.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * A label that opens its popup (a choice of time or preference) when tapped. It shows the chosen
 * text while a choice stands and its own label again after restore.
 */
public class PopupTextView extends AppCompatTextView {
    private final CharSequence defaultText;
    private BasePopupView popupView;

    public PopupTextView(Context context) {
        this(context, null);
    }

    public PopupTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Read after super has applied the XML attributes, so the layout's text is what restore
        // brings back.
        defaultText = getText();
        setOnClickListener(v -> showPopup());
    }

    public void setShadowPopupView(BasePopupView popupView) {
        this.popupView = popupView;
    }

    public void showPopup() {
        // Does nothing without a popup or while it is already showing, so repeated taps open only
        // one.
        if (popupView != null && !popupView.isShow()) {
            new XPopup.Builder(getContext()).atView(this).asCustom(popupView).show();
        }
    }

    public void dismiss() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }

    public void setSelectedText(CharSequence text) {
        setText(text);
        setSelected(true);
    }

    public void restore() {
        setText(defaultText);
        setSelected(false);
    }
}
