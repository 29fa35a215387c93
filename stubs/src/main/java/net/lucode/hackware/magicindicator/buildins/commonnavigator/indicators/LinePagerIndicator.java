// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends TrackingIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight, lineWidth, roundRadius, yOffset;
    private List<Integer> colors;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] span = span(lineWidth);
        if (span == null) return;
        // This stub uses only the current page's colour; the library's LinePagerIndicator blends
        // the current and next pages' colours by the scroll offset.
        paint.setColor(colors == null || colors.isEmpty() ? Color.BLACK : colors.get(position % colors.size()));
        float bottom = getHeight() - yOffset;
        canvas.drawRoundRect(span[0], bottom - lineHeight, span[1], bottom, roundRadius, roundRadius, paint);
    }
}
