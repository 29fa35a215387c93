// Stand-in for XPopup's PositionPopupView: the layout sits at the top of the window, as wide as
// getPopupWidth() when that is set.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected View addContent() {
        FrameLayout box = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, true);
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(box, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return box;
    }
}
