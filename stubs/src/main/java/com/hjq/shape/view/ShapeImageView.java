// Stand-in for ShapeView's ShapeImageView (com.hjq.shape.view): a AppCompatImageView whose background
// ShapeDrawableBuilder draws from the shape_* attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.lorderen.app.xzjk.R;

public class ShapeImageView extends AppCompatImageView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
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
