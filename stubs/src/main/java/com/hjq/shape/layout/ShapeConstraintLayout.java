// Stand-in for ShapeView's ShapeConstraintLayout (com.hjq.shape.layout): a ConstraintLayout whose background
// ShapeDrawableBuilder draws from the shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lorderen.app.xzjk.R;

public class ShapeConstraintLayout extends ConstraintLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, array);
        // The ShapeView library always applies its background; here a layout with no ShapeView
        // attribute keeps its own background.
        if (array.getIndexCount() > 0) shapeDrawableBuilder.intoBackground();
        array.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
