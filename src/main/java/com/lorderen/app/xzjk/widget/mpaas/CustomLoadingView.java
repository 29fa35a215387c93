/*
 * Splash view for the mPaaS mini-program container that only shows the fixed layout inflated from
 * activity_loading_page. Every ISplashView lifecycle callback is empty, so the view does not react
 * to start, loading info, exit, stop or failure. Whatever hosts it decides when it is shown and
 * removed.
 */
package com.lorderen.app.xzjk.widget.mpaas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.EntryInfo;
import com.lorderen.app.xzjk.R;
import com.mpaas.mriver.base.view.splash.ISplashView;

public class CustomLoadingView extends FrameLayout implements ISplashView {

    public CustomLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CustomLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout, and
        // getView returns this frame as a whole.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_loading_page, this, true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void updateLoadingInfo(EntryInfo entryInfo) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFail() {

    }
}
