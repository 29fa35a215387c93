package com.mpaas.mriver.base.view.spec;

import android.graphics.Typeface;

/**
 * Stand-in for the mPaaS TitleViewIconSpec (not served): the typeface and text of the title bar's
 * icon buttons.
 */
public class TitleViewIconSpec {

    public static class IconSpecEntry {
        private final Typeface key;
        private final String value;

        public IconSpecEntry(Typeface key, String value) {
            this.key = key;
            this.value = value;
        }

        public Typeface getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    private final IconSpecEntry homeButton;

    public TitleViewIconSpec(IconSpecEntry homeButton) {
        this.homeButton = homeButton;
    }

    public IconSpecEntry getHomeButton() {
        return homeButton;
    }
}
