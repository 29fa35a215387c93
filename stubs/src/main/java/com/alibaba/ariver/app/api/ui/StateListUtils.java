package com.alibaba.ariver.app.api.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Stand-in for the mPaaS container's StateListUtils (not served): a colour that shows half
 * transparent while pressed.
 */
public class StateListUtils {
    public static ColorStateList getStateColor(int color) {
        int pressed = Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, color});
    }
}
