package com.mpaas.mriver.base.view;

import android.graphics.Typeface;

import com.mpaas.mriver.base.view.spec.TitleViewIconSpec;
import com.mpaas.mriver.base.view.spec.TitleViewStyleSpec;

/**
 * Stand-in for the mPaaS TitleViewSpecProvider (not served): the default title bar look. Dark
 * text for the dark theme, white for the light one; the home button is a house sign in the
 * default typeface.
 */
public class TitleViewSpecProvider {
    private static final TitleViewSpecProvider INSTANCE = new TitleViewSpecProvider();

    private final TitleViewIconSpec iconSpec =
            new TitleViewIconSpec(new TitleViewIconSpec.IconSpecEntry(Typeface.DEFAULT, "\u2302"));
    private final TitleViewStyleSpec darkSpec = new TitleViewStyleSpec(0xFF333333, 0xFF333333);
    private final TitleViewStyleSpec lightSpec = new TitleViewStyleSpec(0xFFFFFFFF, 0xFFFFFFFF);

    public static TitleViewSpecProvider g() {
        return INSTANCE;
    }

    public TitleViewIconSpec getIconSpec() {
        return iconSpec;
    }

    public TitleViewStyleSpec getDarkSpec() {
        return darkSpec;
    }

    public TitleViewStyleSpec getLightSpec() {
        return lightSpec;
    }
}
