// Stand-in for ShapeView's ShapeLinearLayout (com.hjq.shape.layout): a LinearLayout whose background
// ShapeDrawableBuilder draws from the shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.widget.LinearLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lorderen.app.xzjk.R;

public class ShapeLinearLayout extends LinearLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView, defStyleAttr, 0);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, array);
        // With no shape attribute set, the background is left alone, whereas the ShapeView library
        // always applies its drawable.
        if (array.getIndexCount() > 0) shapeDrawableBuilder.intoBackground();
        array.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
