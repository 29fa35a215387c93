/*
 * Clickable span that draws its text in the theme color without an underline and does nothing when
 * tapped.
 */
package com.lorderen.app.xzjk.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.ColorUtils;

public class NoUnderLineClickableSpan extends ClickableSpan{

    @Override
    public void onClick(@NonNull View widget) {

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ColorUtils.getColor(R.color.theme_color));
        ds.setUnderlineText(false);
    }
}
