// Stand-in for XPopup's BottomPopupView: the layout sits along the bottom edge and slides up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected View addContent() {
        FrameLayout box = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, true);
        // Only this box is added, with no drag handling, unlike XPopup's BottomPopupView, which
        // the user can drag down to close.
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return box;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}
