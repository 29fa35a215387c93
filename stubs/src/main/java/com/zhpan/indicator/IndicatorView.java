// Stand-in for BannerViewPager's IndicatorView (com.zhpan.indicator): a row of dots, the current
// page's dot in the checked colour and size.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0x88FFFFFF, checkedColor = Color.WHITE;
    private float normalRadius, checkedRadius, gap;
    private boolean roundRect;
    private int pageSize, current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        normalRadius = checkedRadius = 3 * density;
        gap = 6 * density;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderRadius(float normalRadius, float checkedRadius) {
        this.normalRadius = normalRadius;
        this.checkedRadius = checkedRadius;
        requestLayout();
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
        requestLayout();
    }

    /** Round-rect bars instead of circles. */
    public void setRoundRect(boolean roundRect) {
        this.roundRect = roundRect;
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize == 0 ? 0 : (pageSize - 1) * (2 * normalRadius + gap) + 2 * checkedRadius;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(2 * Math.max(normalRadius, checkedRadius)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0, cy = getHeight() / 2f;
        for (int i = 0; i < pageSize; i++) {
            float r = i == current ? checkedRadius : normalRadius;
            paint.setColor(i == current ? checkedColor : normalColor);
            if (roundRect) canvas.drawRoundRect(x, cy - r / 2, x + 2 * r, cy + r / 2, r / 2, r / 2, paint);
            else canvas.drawCircle(x + r, cy, r, paint);
            x += 2 * r + gap;
        }
    }
}
