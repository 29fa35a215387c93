package com.mpaas.mriver.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the mPaaS TitleBarFrameLayout (not served): a mini program's title bar frame. Its
 * background is a colour drawable whose colour and alpha the title view sets; while touches are
 * prevented it takes every touch itself instead of letting it through.
 */
public class TitleBarFrameLayout extends FrameLayout {
    private final ColorDrawable contentBgView = new ColorDrawable(0xFFFFFFFF);
    private boolean preventTouchEvent;

    public TitleBarFrameLayout(Context context) {
        this(context, null);
    }

    public TitleBarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(contentBgView);
    }

    public ColorDrawable getContentBgView() {
        return contentBgView;
    }

    public void setPreventTouchEvent(boolean preventTouchEvent) {
        this.preventTouchEvent = preventTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return preventTouchEvent || super.onTouchEvent(event);
    }
}
