package com.mpaas.mriver.base.view;

/**
 * Stand-in for the mPaaS TitleBarTheme (not served): dark text on a light bar, or light text on a
 * dark bar.
 */
public enum TitleBarTheme {
    DARK, LIGHT
}
