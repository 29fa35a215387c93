// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape.layout): a RelativeLayout whose background
// ShapeDrawableBuilder draws from the shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.widget.RelativeLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lorderen.app.xzjk.R;

public class ShapeRelativeLayout extends RelativeLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, array);
        // With no shape attribute set, the background stays unchanged, whereas ShapeView always
        // applies its drawable.
        if (array.getIndexCount() > 0) shapeDrawableBuilder.intoBackground();
        array.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
