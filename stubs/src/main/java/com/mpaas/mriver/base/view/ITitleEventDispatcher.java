package com.mpaas.mriver.base.view;

/**
 * Stand-in for the mPaaS ITitleEventDispatcher (not served): where a mini program's title bar
 * reports back and home presses.
 */
public interface ITitleEventDispatcher {
    void onBackPressed();

    void onHomeClick();
}
