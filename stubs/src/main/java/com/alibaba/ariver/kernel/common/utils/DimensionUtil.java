package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;

/**
 * Stand-in for the mPaaS kernel's DimensionUtil (not served): dp to pixels.
 */
public class DimensionUtil {
    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
