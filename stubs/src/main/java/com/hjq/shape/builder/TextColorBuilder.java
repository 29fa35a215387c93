// Stand-in for ShapeView's TextColorBuilder: sets the text colour of a Shape text view.
package com.hjq.shape.builder;

import android.widget.TextView;

public final class TextColorBuilder {
    private final TextView view;
    private int textColor;

    public TextColorBuilder(TextView view) {
        this.view = view;
        textColor = view.getCurrentTextColor();
    }

    public TextColorBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public void intoTextColor() {
        view.setTextColor(textColor);
    }
}
