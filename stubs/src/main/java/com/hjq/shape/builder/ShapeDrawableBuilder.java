// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape): builds a GradientDrawable background
// from the shape_* attributes and setter calls, and puts it on the view.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lorderen.app.xzjk.R;

public final class ShapeDrawableBuilder {
    private final View view;
    private int solidColor, strokeColor, strokeWidth, shadowSize;
    private float radius;
    private int[] gradientColors;
    private int angle;

    public ShapeDrawableBuilder(View view, TypedArray attrs) {
        this.view = view;
        solidColor = attrs.getColor(R.styleable.ShapeView_shape_solidColor, Color.TRANSPARENT);
        strokeColor = attrs.getColor(R.styleable.ShapeView_shape_strokeColor, Color.TRANSPARENT);
        strokeWidth = attrs.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        radius = attrs.getDimension(R.styleable.ShapeView_shape_radius, 0);
        shadowSize = attrs.getDimensionPixelSize(R.styleable.ShapeView_shape_shadowSize, 0);
        angle = attrs.getInt(R.styleable.ShapeView_shape_angle, 0);
        if (attrs.hasValue(R.styleable.ShapeView_shape_startColor) && attrs.hasValue(R.styleable.ShapeView_shape_endColor)) {
            gradientColors = new int[]{attrs.getColor(R.styleable.ShapeView_shape_startColor, 0),
                    attrs.getColor(R.styleable.ShapeView_shape_endColor, 0)};
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setGradientColor(int... colors) {
        gradientColors = colors;
        return this;
    }

    /** The gradient's direction in degrees, as a shape drawable's angle: 0 left to right, 270 top to bottom. */
    public ShapeDrawableBuilder setOrientation(int angle) {
        this.angle = angle;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /** The shadow is the view's elevation, cast by the outline of the shape. */
    public ShapeDrawableBuilder setShadowSize(int size) {
        shadowSize = size;
        return this;
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (gradientColors != null) {
            drawable.setColors(gradientColors);
            GradientDrawable.Orientation[] byAngle = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                    GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                    GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
            drawable.setOrientation(byAngle[((angle % 360 + 360) % 360) / 45]);
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
        // The shadow's colour and offsets can't be set here; ShapeView draws its own shadow and
        // has attributes for its colour and offsets.
        view.setElevation(shadowSize);
    }
}
