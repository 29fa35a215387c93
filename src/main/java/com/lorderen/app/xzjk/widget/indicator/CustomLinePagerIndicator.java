/*
 * Styles a MagicIndicator line indicator as a fixed-size rounded bar, with its colour taken from a
 * colour resource once, at construction.
 */
package com.lorderen.app.xzjk.widget.indicator;

import android.content.Context;

import com.lorderen.app.xzjk.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CustomLinePagerIndicator extends LinePagerIndicator {
    /**
     * Colour resource id read by initStyle. The two-argument constructor replaces it before
     * initStyle runs, so a later change has no effect until initStyle is called again.
     */
    public int colorRes = R.color.theme_color;

    public CustomLinePagerIndicator(Context context) {
        super(context);
        initStyle();
    }

    public CustomLinePagerIndicator(Context context, int color) {
        super(context);
        colorRes = color;
        initStyle();
    }


    public final void initStyle() {
        setMode(MODE_EXACTLY);
        setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.dp_2));
        setLineWidth(getResources().getDimensionPixelOffset(R.dimen.dp_13));
        setLineHeight(getResources().getDimensionPixelOffset(R.dimen.dp_3));
        setColors(getResources().getColor(colorRes));
    }
}
