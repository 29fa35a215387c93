/*
 * Resolves a theme attribute to its color value for the given context.
 */
package com.lorderen.app.payment.util;

import android.content.Context;
import android.util.TypedValue;

public class ColorUtil {
    /**
     * 从attr.xml 中获取颜色值
     * @param context
     * @param attrId
     * @return
     */
    public static int getThemeAttrColor(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        // References are resolved, so an attribute pointing at a color resource yields the final
        // color; if the theme lacks it, data keeps its default of 0.
        context.getTheme().resolveAttribute(attrId,typedValue,true);
        return typedValue.data;
    }
}
