/*
 * Shows a permission hint in a positioned popup that spans the full screen width. The hint text is
 * fixed at construction and applied in onCreate, which also pushes the content container down by
 * the status bar height so the text sits below the status bar.
 */
package com.lorderen.app.xzjk.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.util.AppContext;
import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionHintPopup extends PositionPopupView {
    private String hint;

    public PermissionHintPopup(@NonNull Context context, @NonNull String hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    public int getPopupWidth() {
        return AppContext.getScreenWidth();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_hint)).setText(hint);
        LinearLayout llContainer = findViewById(R.id.ll_container);
        // The cast requires ll_container's parent in popup_permission_hint to be a RelativeLayout.
        // Setting topMargin replaces whatever top margin the layout declared.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContainer.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        llContainer.setLayoutParams(layoutParams);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_permission_hint;
    }
}
