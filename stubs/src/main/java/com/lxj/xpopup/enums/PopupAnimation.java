// Stand-in for XPopup's PopupAnimation: how a popup enters and leaves.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * XPopup's enum has more values, such as NoAnimation.
     */
    ScaleAlphaFromCenter, ScaleAlphaFromRightTop, TranslateFromTop, TranslateFromBottom
}
