package com.chinaums.pppay;

/**
 * Stand-in for the China UMS pay SDK's R (not served): the texts the app borrows from it, as the
 * framework's own.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int cancel = android.R.string.cancel;
        public static final int confirm = android.R.string.ok;
    }

    public static final class color {
        public static final int black = android.R.color.black;
    }
}
