/*
 * Static helper that turns sp values into pixels from the Context's display metrics.
 */
package com.lorderen.app.payment.util;

import android.content.Context;

public class ConvertUtil {
    /**
     * sp to pixels with the display's font scale, rounded to the nearest pixel.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 14 sp at scaledDensity 2.625 gives 36.75 + 0.5 = 37.25, which the cast
        // makes 37.
        return (int) (spValue * fontScale + 0.5f);
    }
}
