// Stand-in for XPopup's PopupInfo: the settings a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /**
     * XPopup's PopupInfo holds many more settings, such as offsetX.
     */
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public boolean isTouchThrough;
    public boolean isLightStatusBar;
    public View atView;
    public int maxWidth;
    public PopupAnimation popupAnimation;
}
