/*
 * Holds the page given to setH5Page and forwards back, home and option presses to it through
 * sendEvent with no result handler; before a page is set, or after releaseViewList clears it,
 * presses are dropped.
 */
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;

import java.util.List;

/**
 * Stand-in for the mPaaS Nebula AbsTitleView (not served): the title bar of an H5 page. Back, home
 * and option presses go to the page as the events h5TitleBack, h5TitleHome and h5TitleOption
 * {index, fromMenu}.
 */
public abstract class AbsTitleView {

    public static class MenuData {
        private final String name;
        private final String icon;

        public MenuData(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    private H5Page h5Page;

    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
    }

    public H5Page getH5Page() {
        return h5Page;
    }

    public void releaseViewList() {
        h5Page = null;
    }

    public void invokePageBackEvent() {
        send("h5TitleBack", new JSONObject());
    }

    public void invokeHomeClickEvent() {
        send("h5TitleHome", new JSONObject());
    }

    public void invokeOptionClickEvent(int index, boolean fromMenu) {
        JSONObject param = new JSONObject();
        param.put("index", index);
        param.put("fromMenu", fromMenu);
        send("h5TitleOption", param);
    }

    /** Colours the main title's text. */
    public void setTitleTxtColor(int color) {
        getMainTitleView().setTextColor(color);
    }

    private void send(String action, JSONObject param) {
        if (h5Page != null) {
            h5Page.sendEvent(action, param, null);
        }
    }

    public abstract void setOptionMenu(boolean reset, boolean override, boolean isTinyApp, List<MenuData> menuList);

    public abstract int getBackgroundColor();

    public abstract View getContentView();

    public abstract TextView getMainTitleView();

    public abstract View getOptionMenuContainer(int index);

    public abstract View getPopAnchor();

    public abstract TextView getSubTitleView();

    public abstract String getTitle();

    public abstract void resetTitle();

    public abstract void setBackgroundAlphaValue(int alphaValue);

    public abstract void setBackgroundColor(int color);

    public abstract void setSubTitle(String subTitle);

    public abstract void setTitle(String title);

    public abstract void setTitleImage(Bitmap titleImage);

    public abstract void showBackButton(boolean isShow);

    public abstract void showBackHome(boolean isShow);

    public abstract void showCloseButton(boolean isShow);

    public abstract void showOptionMenu(boolean isShow);

    public abstract void showTitleLoading(boolean isLoading);
}
