/*
 * Builds a custom title bar for the Nebula H5 container from an inflated layout and exposes its
 * views through the AbsTitleView overrides. Back, home and option taps are forwarded to the base
 * class's invoke methods. The constructor registers the instance on the default EventBus. It then
 * receives TinyNavigationBarColor events on the main thread, which retitle the bar and tint the
 * back icon and title text. releaseViewList unregisters it, so it must run when the bar is
 * discarded. The background starts white and resetTitle switches it to colorPrimary.
 */
package com.lorderen.app.xzjk.h5.miniprogram;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.view.AbsTitleView;
import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.event.EventMessage;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TinyNavigationBar extends AbsTitleView {
    /**
     * Kept for the Glide icon load and the color resource lookup in resetTitle.
     */
    public Context context;
    public H5TitleBarFrameLayout titleBarLayout;
    public TextView subTitleView;
    public TextView mainTitleView;
    public ImageView backButton;
    public View homeButton;
    public View optionsContainer;
    public ImageView optionMenuIcon;

    public TinyNavigationBar(final Context context) {
        // Unregistered only in releaseViewList, so an instance that is never released stays
        // referenced by the default bus, along with its views.
        EventBus.getDefault().register(this);
        this.context = context;
        // The content view only supplies layout params during inflation. attachToRoot is false, so
        // the bar is not added to it. A non-Activity context inflates with no parent.
        ViewGroup viewGroupFindViewById = context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
        this.titleBarLayout = (H5TitleBarFrameLayout) LayoutInflater.from(context).inflate(R.layout.h5_new_title_layout, viewGroupFindViewById, false);
        this.titleBarLayout.getContentBgView().setColor(context.getResources().getColor(R.color.white));
        this.mainTitleView = (TextView) this.titleBarLayout.findViewById(R.id.mainTitle);
        this.subTitleView = (TextView) this.titleBarLayout.findViewById(R.id.subTitle);
        this.backButton = (ImageView) this.titleBarLayout.findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TinyNavigationBar.onBackClicked(TinyNavigationBar.this);
            }
        });
        this.optionsContainer = this.titleBarLayout.findViewById(R.id.ly_options);
        this.homeButton = this.titleBarLayout.findViewById(R.id.home);
        int statusBarHeight = H5StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the title views below the status bar
        // area.
        this.titleBarLayout.setPadding(0, statusBarHeight, 0, 0);
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TinyNavigationBar.onHomeClicked(TinyNavigationBar.this);
            }
        });
        this.optionMenuIcon = (ImageView) this.titleBarLayout.findViewById(R.id.o1image);
        // The single option icon always reports index 1 and fromMenu false, whichever menu entry's
        // icon it shows.
        this.optionMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TinyNavigationBar.onOptionClicked(TinyNavigationBar.this, 1, false);
            }
        });
    }

    /**
     * MAIN thread mode makes the view updates run on the UI thread even when the event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof EventMessage.TinyNavigationBarColor) {
            EventMessage.TinyNavigationBarColor tinyNavigationBarColor = (EventMessage.TinyNavigationBarColor) event;
            setTitle(tinyNavigationBarColor.title);
            // The title is already set before parsing. An unrecognised string such as "#12" makes
            // Color.parseColor throw, leaving the tint unchanged, while "#FF0000" gives opaque
            // red.
            int iParseColor = Color.parseColor(tinyNavigationBarColor.color);
            this.backButton.setColorFilter(iParseColor);
            setTitleTxtColor(iParseColor);
        }
    }

    @Override
    public void releaseViewList() {
        super.releaseViewList();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOptionMenu(boolean reset, boolean override, boolean isTinyApp, List<AbsTitleView.MenuData> menuList) {
        // An empty list leaves the container's visibility as it was. Only the first entry is used,
        // and any further entries are ignored.
        if (menuList.size() > 0) {
            this.optionsContainer.setVisibility(View.VISIBLE);
            // load the first menu entry's icon into the option button
            Glide.with(this.context).load(menuList.get(0).getIcon()).into(this.optionMenuIcon);
        }
    }

    /**
     * Static entry points used by the constructor's listeners; each forwards straight to the
     * inherited invoke method.
     */
    public static void onBackClicked(TinyNavigationBar bar) {
        bar.invokePageBackEvent();
    }

    public static void onHomeClicked(TinyNavigationBar bar) {
        bar.invokeHomeClickEvent();
    }

    public static void onOptionClicked(TinyNavigationBar bar, int index, boolean fromMenu) {
        bar.invokeOptionClickEvent(index, fromMenu);
    }

    @Override
    public int getBackgroundColor() {
        // Reads the color back from the content background view: white after construction,
        // colorPrimary after resetTitle.
        return this.titleBarLayout.getContentBgView().getColor();
    }

    @Override
    public View getContentView() {
        return this.titleBarLayout;
    }

    @Override
    public TextView getMainTitleView() {
        return this.mainTitleView;
    }

    @Override
    public View getOptionMenuContainer(int index) {
        // The index is ignored, so every index maps to the same container.
        return this.optionsContainer;
    }

    @Override
    public View getPopAnchor() {
        return this.optionsContainer;
    }

    @Override
    public TextView getSubTitleView() {
        return this.subTitleView;
    }

    @Override
    public String getTitle() {
        return this.mainTitleView.getText().toString();
    }

    @Override
    public void resetTitle() {
        // Only the background changes to colorPrimary; the title and subtitle text are left as
        // they are.
        this.titleBarLayout.getContentBgView().setColor(this.context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void setBackgroundAlphaValue(int alphaValue) {
        // Applies the alpha to the background view only, so the title text and icons keep their
        // opacity.
        this.titleBarLayout.getContentBgView().setAlpha(alphaValue);
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitleView.setText(subTitle);
    }

    @Override
    public void setTitle(String title) {
        this.mainTitleView.setText(title);
    }

    @Override
    public void setTitleImage(Bitmap titleImage) {
    }

    @Override
    public void showBackButton(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden button frees its space in the layout; the same
        // holds for the home button and the options container.
        this.backButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackHome(boolean isShow) {
        this.homeButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCloseButton(boolean isShow) {
    }

    @Override
    public void showOptionMenu(boolean isShow) {
        this.optionsContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTitleLoading(boolean isLoading) {
    }
}
