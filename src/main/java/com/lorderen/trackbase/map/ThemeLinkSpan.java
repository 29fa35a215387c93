/*
 * A clickable text span whose click does nothing; it only shows the linked text in the theme
 * colour.
 */
package com.lorderen.trackbase.map;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.util.ColorResolver;

public class ThemeLinkSpan extends ClickableSpan {
    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ColorResolver.getColor(R.color.theme_color));
        // Drops the underline that ClickableSpan draws for links by default.
        ds.setUnderlineText(false);
    }
}
