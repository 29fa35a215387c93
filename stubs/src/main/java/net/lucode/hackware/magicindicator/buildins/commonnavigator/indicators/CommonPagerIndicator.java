// Stand-in for MagicIndicator's CommonPagerIndicator: draws the given drawable under the current
// title; in MODE_EXACTLY it is drawableWidth wide, and drawableHeight high (the full height when 0).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CommonPagerIndicator extends TrackingIndicator {
    private Drawable indicatorDrawable;
    private float drawableWidth, drawableHeight;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
        invalidate();
    }

    public float getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public float getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] span = span(drawableWidth);
        if (span == null || indicatorDrawable == null) return;
        int top = drawableHeight > 0 ? (int) (getHeight() - drawableHeight) : 0;
        indicatorDrawable.setBounds((int) span[0], top, (int) span[1], getHeight());
        indicatorDrawable.draw(canvas);
    }
}
