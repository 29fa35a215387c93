// Stand-in for TitleBar's ITitleBarStyle: what a bar looks like when its layout doesn't say.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {
    Drawable getBackButtonDrawable(Context context);
}
