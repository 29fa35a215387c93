package com.mpaas.mriver.base.view.title;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.mpaas.mriver.base.view.ITitleEventDispatcher;
import com.mpaas.mriver.base.view.TitleBarTheme;

/**
 * Stand-in for the mPaaS ITitleView (not served): a mini program's title bar, made by the
 * TitleViewFactoryProxy set with Mriver.setProxy.
 */
public interface ITitleView {
    void addCapsuleButtonGroup(View buttonGroup);

    View getContentView();

    String getTitle();

    View getOptionMenuContainer();

    View getOptionMenuContainer(int index);

    boolean isShowHomeButton();

    void onRelease();

    void setBackgroundColor(int color);

    void setOptionMenu(Bitmap bitmap);

    void setPage(Page page);

    void setStatusBarColor(int color);

    void setTitle(String title);

    void setTitleImage(Bitmap bitmap, String contentDescription);

    void setTitleEventDispatcher(ITitleEventDispatcher dispatcher);

    void applyTheme(TitleBarTheme theme);

    void setTitlePenetrate(boolean penetrate);

    void showBackButton(boolean show);

    void showHomeButton(boolean show);

    void showOptionMenu(boolean show);

    void setAlpha(int alpha, boolean enableElement);

    void showTitleLoading(boolean show);

    View getDivider();
}
