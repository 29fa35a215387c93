// Stand-in for ShapeView's ShapeTextView (com.hjq.shape.view): a AppCompatTextView whose background
// ShapeDrawableBuilder draws from the shape_* attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import com.lorderen.app.xzjk.R;

public class ShapeTextView extends AppCompatTextView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;
    private final TextColorBuilder textColorBuilder;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, array);
        if (array.getIndexCount() > 0) shapeDrawableBuilder.intoBackground();
        array.recycle();
        // The text colour builder gets no attributes, so text colours set in XML are not applied,
        // unlike ShapeView.
        textColorBuilder = new TextColorBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        return textColorBuilder;
    }
}
