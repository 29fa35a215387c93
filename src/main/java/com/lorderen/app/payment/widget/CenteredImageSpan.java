/*
 * Draws an image span centered vertically on the text line's ascent and descent rather than on the
 * baseline, at the drawable's intrinsic size.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.lorderen.app.payment.R;

public class CenteredImageSpan extends ImageSpan {
    private int iconWidth;

    public CenteredImageSpan(Context context, int drawableId) {
        super(context, drawableId);
        iconWidth = context.getResources().getDimensionPixelOffset(R.dimen.dimen_11);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // The bounds are reset to the intrinsic size on each draw, so bounds.bottom equals the
        // drawable height in the centering step below.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the drawable on the midpoint between baseline plus ascent and baseline plus
        // descent. For example, with baseline y 100, ascent -30, descent 8 and a drawable 20 high:
        // the midpoint is (108 + 70) / 2 = 89, and 89 - 10 = 79, so the icon spans 79 to 99.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
        // The translate is undone by restore so that later text on the same canvas is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
