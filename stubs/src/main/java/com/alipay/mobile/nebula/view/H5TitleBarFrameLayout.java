package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the mPaaS Nebula H5TitleBarFrameLayout (not served): an H5 title bar frame whose
 * background is a colour drawable the title view sets.
 */
public class H5TitleBarFrameLayout extends FrameLayout {
    private final ColorDrawable contentBgView = new ColorDrawable(0xFFFFFFFF);

    public H5TitleBarFrameLayout(Context context) {
        this(context, null);
    }

    public H5TitleBarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(contentBgView);
    }

    public ColorDrawable getContentBgView() {
        return contentBgView;
    }
}
