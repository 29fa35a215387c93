/*
 * Builds a bottom sheet from a subclass's layout. onCreate inflates getLayoutResId, makes it the
 * content, passes the view to initView, then sets the sheet to expanded.
 */
package com.lorderen.app.xzjk.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog whose content is the subclass's layout (getLayoutResId); initView binds the
 * inflated view once, when the dialog is first created. The sheet opens fully expanded.
 */
public abstract class BaseBottomDialog extends BottomSheetDialog {

    public BaseBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, so its root layout params are dropped and the
        // sheet's container sizes it.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        setContentView(view);
        initView(view);
        // With the collapsed state skipped, dragging down hides the sheet instead of stopping at
        // the peek height.
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public abstract int getLayoutResId();

    public abstract void initView(View view);
}
