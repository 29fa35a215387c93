// Stand-in for TitleBar's LightBarStyle: the light bar, with no back icon of its own (apps give one
// by overriding getBackButtonDrawable).
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.hjq.bar.ITitleBarStyle;

public class LightBarStyle implements ITitleBarStyle {
    @Override
    public Drawable getBackButtonDrawable(Context context) {
        // Null in this stub, so a bar with no leftIcon attribute shows no back arrow; TitleBar's
        // own LightBarStyle returns a black back-arrow drawable.
        return null;
    }
}
