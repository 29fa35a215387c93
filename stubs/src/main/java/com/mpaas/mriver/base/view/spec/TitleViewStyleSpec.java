package com.mpaas.mriver.base.view.spec;

/**
 * Stand-in for the mPaaS TitleViewStyleSpec (not served): the colours of one title bar theme.
 */
public class TitleViewStyleSpec {
    private final int titleTextColor;
    private final int homeButtonColor;

    public TitleViewStyleSpec(int titleTextColor, int homeButtonColor) {
        this.titleTextColor = titleTextColor;
        this.homeButtonColor = homeButtonColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getHomeButtonColor() {
        return homeButtonColor;
    }
}
