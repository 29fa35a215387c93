/*
 * Builds and drives a title bar: the constructor inflates the title bar layout, looks up the title
 * text and image, the back, home and two option-menu buttons, the divider, the status-bar spacer
 * and a loading-bar stub, then wires the six clickable views to this object and applies icon fonts
 * and light-style colors. Clicks go through onClick to the dispatcher given to
 * setTitleEventDispatcher, but only once setPage has supplied a page. The show methods keep the
 * back and home buttons from being visible together and re-apply the title's left margin.
 * visibleOptionNum decides how many option containers showOptionMenu reveals, and the status-bar
 * methods size a spacer view to the status-bar height.
 */
package com.mpaas.mriver.integration.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.StateListUtils;
import com.alibaba.ariver.app.api.ui.StatusBarUtils;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.ITitleEventDispatcher;
import com.mpaas.mriver.base.view.TitleBarFrameLayout;
import com.mpaas.mriver.base.view.TitleBarTheme;
import com.mpaas.mriver.base.view.TitleViewSpecProvider;
import com.mpaas.mriver.base.view.spec.TitleViewIconSpec;
import com.mpaas.mriver.base.view.spec.TitleViewStyleSpec;
import com.mpaas.mriver.base.view.title.ITitleView;
import com.mpaas.mriver.integration.O;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MRTitleView implements View.OnClickListener, ITitleView {
    public static final String TAG = "MrAriverInt:MRTitleView";
    public ViewGroup h5NavOptions;
    public ImageButton btIcon;
    public View h5NavOptions1;
    public ImageButton btIcon1;
    public TextView tvTitle;
    public ImageView ivImageTitle;
    public TextView btBackToHome;
    /**
     * How many option containers showOptionMenu(true) reveals: it starts at 1, setOptionMenu
     * raises it to 2, and any other value reveals nothing.
     */
    public int visibleOptionNum;
    public View mDivider;
    public TextView btBack;
    public RelativeLayout rlTitle;
    public View statusBarAdjustView;
    /**
     * Holds the last value passed to showHomeButton, as reported by isShowHomeButton.
     * showBackButton can hide the home button without changing this flag.
     */
    private boolean mShowHomeButton;
    public ProgressBarStubProxy mNavLoadingBarProxy;
    public TitleViewStyleSpec mDarkStyleSpec;
    public TitleViewStyleSpec mLightStyleSpec;
    public TitleViewIconSpec mTitleViewIconSpec;
    public Context mContext;
    /**
     * While this is null, onClick drops every click. enableSetTitle reads the app's vhost through
     * it.
     */
    public Page mPage;
    public TitleBarFrameLayout contentView;
    public ITitleEventDispatcher mTitleEventDispatcher;
    /**
     * Index 0 is btIcon and index 1 is btIcon1, which is the order setButtonIcon indexes by. After
     * onRelease empties the list, setButtonIcon does nothing.
     */
    public List<ImageButton> btIconList = new ArrayList<>();

    public MRTitleView(Context context) {
        this.mContext = context;
        ViewGroup contentRoot = null;
        // The content root is used only as the parent for layout params during inflation;
        // attachToRoot is false, so the view is not added here. For a non-Activity context the
        // parent stays null.
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            contentRoot = ((Activity) mContext).findViewById(android.R.id.content);
        }

        // The three specs are read once here; the theme and icon methods use these cached copies.
        mTitleViewIconSpec = TitleViewSpecProvider.g().getIconSpec();
        mDarkStyleSpec = TitleViewSpecProvider.g().getDarkSpec();
        mLightStyleSpec = TitleViewSpecProvider.g().getLightSpec();
        // The cast requires the layout's root element to be a TitleBarFrameLayout.
        contentView = (TitleBarFrameLayout) LayoutInflater.from(mContext).inflate(O.layout.mriver_title_bar, contentRoot, false);
        tvTitle = contentView.findViewById(O.id.h5_tv_title);
        ivImageTitle = contentView.findViewById(O.id.h5_tv_title_img);
        statusBarAdjustView = contentView.findViewById(O.id.h5_status_bar_adjust_view);
        // The image title stays hidden until setTitleImage receives a non-null bitmap.
        ivImageTitle.setVisibility(View.GONE);
        tvTitle.setOnClickListener(this);
        ivImageTitle.setOnClickListener(this);

        // 初始化各个类型的按钮，包括返回、返回主页、胶囊选项
        btBack = contentView.findViewById(O.id.h5_tv_nav_back);

        boolean isLayoutParamsRTL = mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In a right-to-left configuration the back glyph is mirrored horizontally so it points
        // the other way.
        if (isLayoutParamsRTL) {
            btBack.setScaleX(-1);
        }

        btBackToHome = contentView.findViewById(O.id.h5_tv_nav_back_to_home);
        mDivider = contentView.findViewById(O.id.h5_h_divider_intitle);
        rlTitle = contentView.findViewById(O.id.h5_rl_title);
        h5NavOptions = contentView.findViewById(O.id.h5_nav_options);
        btIcon = contentView.findViewById(O.id.h5_bt_image);
        h5NavOptions1 = contentView.findViewById(O.id.h5_nav_options1);
        btIcon1 = contentView.findViewById(O.id.h5_bt_image1);
        btIconList.add(btIcon);
        btIconList.add(btIcon1);
        visibleOptionNum = 1;
        btBack.setOnClickListener(this);
        btIcon.setOnClickListener(this);
        btIcon1.setOnClickListener(this);
        btBackToHome.setOnClickListener(this);
        // The stub and the target id mr_nav_loading go to the proxy; showTitleLoading and the
        // theme switches act on the bar only through it.
        mNavLoadingBarProxy = new ProgressBarStubProxy((ViewStub) contentView.findViewById(O.id.mr_nav_loading_stub), contentView, O.id.mr_nav_loading);
        // This must run after btBack and btBackToHome are looked up, because it sets their
        // typeface, text and color.
        applyViewStyleAndIcon();
    }

    public void addLeftMarginOnTitle() {
        // 0 is View.VISIBLE, so this is true only when neither back nor home is visible.
        boolean isBtBackInvisible = (0 != btBack.getVisibility() && 0 != btBackToHome.getVisibility());
        int leftMarginInDp = 0;
        if (isBtBackInvisible) { // back is not visible
            // The title gets a 16dp left margin only when no navigation button sits to its left;
            // otherwise the margin is 0. For example, at density 2 this gives 32px.
            leftMarginInDp = DimensionUtil.dip2px(mContext, 16);
        }
        ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).setMargins(leftMarginInDp, 0, 0, 0);
    }

    /**
     * 将一个自定义view放到胶囊按钮的位置上
     * @param view 自定义的view
     */
    @Override
    public void addCapsuleButtonGroup(View view) {
        if (view == null) {
            return;
        }

        // Existing children are hidden, not removed, so the custom view replaces the built-in
        // option button visually while the button stays in the hierarchy.
        for (int i = 0; i < h5NavOptions.getChildCount(); ++i) {
            View child = h5NavOptions.getChildAt(i);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }
        // 垂直居中，左边距12dp，右边距2dp
        RVLogger.d(TAG, "init..optionContainer=" + h5NavOptions);
        float density  = DimensionUtil.getDensity(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The (int) cast truncates. At density 2.625 the margins are 31px (from 31.5) and 5px
        // (from 5.25).
        layoutParams.leftMargin = (int)(12 * density);
        layoutParams.rightMargin = (int)(2 * density);
        // The container's own visibility is left as it is, so a hidden option container keeps the
        // new view hidden until showOptionMenu(true).
        h5NavOptions.addView(view, layoutParams);
    }

    @Override
    public void applyTheme(TitleBarTheme title) {
        // Any theme other than DARK or LIGHT leaves the colors unchanged.
        if (title == TitleBarTheme.DARK) {
            switchToDarkTheme();
        } else if (title == TitleBarTheme.LIGHT) {
            switchToLightTheme();
        }
    }

    /**
     * A spec entry supplies a typeface as its key and the glyph text as its value. When an entry
     * is missing, only a bundled font asset is applied and the text from the layout is kept. The
     * colors always come from the light spec, so mLightStyleSpec must be non-null.
     */
    public void applyViewStyleAndIcon() {
        boolean hasBackIcon = false;
        boolean hasHomeIcon = false;
        if (null != mTitleViewIconSpec) {
            TitleViewIconSpec.IconSpecEntry spec = mTitleViewIconSpec.getBackButton();
            if (null != spec) {
                Typeface iconTypeFace = spec.getKey();
                String backIcon = spec.getValue();
                btBack.setTypeface(iconTypeFace);
                btBack.setText(backIcon);
                hasBackIcon = true;
            }

            TitleViewIconSpec.IconSpecEntry homeSpec = mTitleViewIconSpec.getHomeButton();
            if (null != homeSpec) {
                Typeface iconTypeFace2 = homeSpec.getKey();
                String backToHomeIcon = homeSpec.getValue();
                btBackToHome.setTypeface(iconTypeFace2);
                btBackToHome.setText(backToHomeIcon);
                hasHomeIcon = true;
            }
        }

        if (!hasBackIcon) {
            Typeface iconTypeFace = Typeface.createFromAsset(mContext.getAssets(), "mrv_titlebar.ttf");
            btBack.setTypeface(iconTypeFace);
        }

        if (!hasHomeIcon) {
            Typeface iconTypeFace = Typeface.createFromAsset(mContext.getAssets(), "mrv_iconfont.ttf");
            btBackToHome.setTypeface(iconTypeFace);
        }

        btBack.setTextColor(StateListUtils.getStateColor(mLightStyleSpec.getBackButtonColor()));
        btBackToHome.setTextColor(StateListUtils.getStateColor(mLightStyleSpec.getHomeButtonColor()));
    }

    public boolean enableSetTitle(String showTitle) {
        String url = showTitle;
        // A null title would throw here; setTitle checks for null before calling.
        boolean isUrl = url.startsWith("http://") || url.startsWith("https://");
        boolean isTitleEqualDomain = false;

        if ((null != mPage) && (null != mPage.getApp())) {
            // 标题与vhost有相同部分
            AppModel appModel = mPage.getApp().getData(AppModel.class);
            if ((appModel != null) && (null != appModel.getAppInfoModel())) {
                String vhost = appModel.getAppInfoModel().getVhost();
                RVLogger.d(TAG, "enableSetTitle: " + vhost + " " + url);
                if (!TextUtils.isEmpty(vhost) && vhost.startsWith("https://")) {
                    vhost = vhost.substring("https://".length());
                }
                RVLogger.d(TAG, "enableSetTitle: " + vhost + " " + url);
                if (!TextUtils.isEmpty(vhost) && url.startsWith(vhost)) {
                    isTitleEqualDomain = true;
                }
            }
        }
        // 具有非URL并且与domain不同，返回
        return (!isUrl && !isTitleEqualDomain);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public View getDivider() {
        return mDivider;
    }

    @Override
    public View getOptionMenuContainer() {
        return h5NavOptions;
    }

    @Override
    public View getOptionMenuContainer(int type) {
        // Type 0 selects the first option container and type 1 the second; any other type falls
        // back to the first.
        switch (type) {
            case 0:
                return h5NavOptions;
            case 1:
                return h5NavOptions1;
            default:
                return getOptionMenuContainer();
        }
    }

    @Override
    public String getTitle() {
        // This returns the text even while the image title is shown in its place.
        if ((null != tvTitle) && (null != tvTitle.getText())) {
            return tvTitle.getText().toString();
        }
        return null;
    }

    public boolean isOutOfBound(int index, int btIconList_size) {
        // This is true when the list is empty or when the index is at or past its end.
        return btIconList_size == 0 || btIconList_size <= index;
    }

    @Override
    public boolean isShowHomeButton() {
        return mShowHomeButton;
    }

    @Override
    public void onClick(View view) {
        RVLogger.d(TAG, "onClick " + view);
        if (mPage == null) {
            return;
        }
        // Each clickable view maps to one dispatcher callback; option button 0 reports index 0 and
        // option button 1 reports index 1.
        if (view.equals(btBack)) {
            if (mTitleEventDispatcher != null) {
                mTitleEventDispatcher.onBackPressed();
            }
        } else if (view.equals(btIcon)) {
            if (mTitleEventDispatcher != null) {
                mTitleEventDispatcher.onOptionMenuClick(0);
            }
        } else if (view.equals(btIcon1)) {
            if (mTitleEventDispatcher != null) {
                mTitleEventDispatcher.onOptionMenuClick(1);
            }
        } else if (view.equals(tvTitle) || view.equals(ivImageTitle)) {
            if (mTitleEventDispatcher != null) {
                mTitleEventDispatcher.onTitleClick();
            }
        } else if (view.equals(btBackToHome)) {
            if (mTitleEventDispatcher != null) {
                mTitleEventDispatcher.onHomeClick();
            }
        }
    }

    @Override
    public void onRelease() {
        // Only the icon list is cleared; the views, page and dispatcher references remain.
        btIconList.clear();
    }

    public void openTranslucentStatusBarSupport(int color) {
        if (!StatusBarUtils.isSupport()) {
            return;
        }
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // When the reported status-bar height is 0, nothing changes.
        if (0 == statusBarHeight) {
            return;
        }

        setStatusBarSupport(statusBarHeight, color);
    }

    @Override
    public void setTitleImage(Bitmap bitmap, String iconDesc) {
        // The content description is set even without a bitmap, and a null bitmap leaves the
        // current title display unchanged.
        if (!TextUtils.isEmpty(iconDesc)) {
            ivImageTitle.setContentDescription(iconDesc);
        }
        if (null != bitmap) {
            RVLogger.d(TAG, "imgTitle width " + bitmap.getWidth() + ", imgTitle height " + bitmap.getHeight());
            ivImageTitle.setImageBitmap(bitmap);
            ivImageTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            RVLogger.d(TAG, "ivImageTitle width " + ivImageTitle.getWidth() + ", ivImageTitle height " + ivImageTitle.getHeight());
        }
    }

    @Override
    public void setAlpha(int alpha, boolean isSetTitle) {
        // The alpha always applies to the background view; the title text follows only when
        // isSetTitle is true.
        contentView.getContentBgView().setAlpha(alpha);
        if (isSetTitle) {
            tvTitle.setAlpha(alpha);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        contentView.getContentBgView().setColor(color);
    }

    public void setButtonIcon(Bitmap icon, int index) {
        if (isOutOfBound(index, btIconList.size())) {
            return;
        }
        ImageButton btIconReady = btIconList.get(index);
        btIconReady.setImageBitmap(icon);
    }

    @Override
    public void setOptionMenu(Bitmap icon) {
        // The count is raised before showing so that both containers become visible. The icon goes
        // to the second button, and the first button's icon is untouched.
        visibleOptionNum = 2;
        showOptionMenu(true);
        setButtonIcon(icon, 1);
    }

    @Override
    public void setPage(Page page) {
        this.mPage = page;
    }

    public void setStatusBarAdjustShow(boolean show) {
        if (!StatusBarUtils.isSupport()) {
            return;
        }
        if (null != statusBarAdjustView) {
            int visibility = show ? View.VISIBLE : View.GONE;
            statusBarAdjustView.setVisibility(visibility);
        }
    }

    @Override
    public void setStatusBarColor(int color) {
        if (!StatusBarUtils.isSupport()) {
            return;
        }
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        if (0 == statusBarHeight) {
            return;
        }
        // The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
        param.height = statusBarHeight;
        statusBarAdjustView.setLayoutParams(param);
        setStatusBarAdjustShow(true);
        // A context that is not an Activity fails the cast inside the try, so the failure is only
        // logged after the spacer is already resized and shown.
        try {
            if (StatusBarUtils.isConfigSupport()) {
                StatusBarUtils.setTransparentColor((Activity) mContext, color);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    /**
     * No support check happens here before resizing, but setStatusBarAdjustShow does check, so the
     * spacer is shown only where status-bar support is reported.
     */
    public void setStatusBarSupport(int height, int color) {
        if (null == statusBarAdjustView) {
            return;
        }

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
        param.height = height;
        statusBarAdjustView.setLayoutParams(param);
        setStatusBarAdjustShow(true);
        try {
            StatusBarUtils.setTransparentColor((Activity) mContext, color);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    @Override
    public void setTitle(String title) {
        // A null or rejected title leaves the previous title, or the image title, on screen.
        if (null != title && enableSetTitle(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            ivImageTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleEventDispatcher(ITitleEventDispatcher titleEventDispatcher) {
        this.mTitleEventDispatcher = titleEventDispatcher;
    }

    @Override
    public void setTitlePenetrate(boolean penetrate) {
        // With penetrate set to true, touch prevention is turned off so touches can pass through
        // the bar.
        contentView.setPreventTouchEvent(!penetrate);
    }

    @Override
    public void showBackButton(boolean show) {
        btBack.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the back button hides the home button, but hiding it does not bring the home
        // button back.
        if (show && null != btBackToHome) {
            btBackToHome.setVisibility(View.GONE);
        }
        addLeftMarginOnTitle();
    }

    @Override
    public void showHomeButton(boolean show) {
        mShowHomeButton = show;
        btBackToHome.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing home hides back, which mirrors showBackButton. In both cases the title margin is
        // recomputed afterwards.
        if (show) {
            btBack.setVisibility(View.GONE);
        }
        addLeftMarginOnTitle();
    }

    @Override
    public void showOptionMenu(boolean show) {
        if (!show) {
            h5NavOptions.setVisibility(View.GONE);
            h5NavOptions1.setVisibility(View.GONE);
            return;
        }
        switch (visibleOptionNum) {
            case 2:
                h5NavOptions.setVisibility(View.VISIBLE);
                h5NavOptions1.setVisibility(View.VISIBLE);
                break;
            case 1:
                // With a count of 1 only the first container is shown, and the second keeps
                // whatever visibility it already had.
                h5NavOptions.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showTranslucentStatusBarAdjustView(boolean show) {
        setStatusBarAdjustShow(show);
    }

    public void switchToDarkTheme() {
        tvTitle.setTextColor(mDarkStyleSpec.getTitleTextColor());
        btBack.setTextColor(StateListUtils.getStateColor(mDarkStyleSpec.getBackButtonColor()));
        btBackToHome.setTextColor(StateListUtils.getStateColor(mDarkStyleSpec.getHomeButtonColor()));
        // The dark theme uses mriver_title_bar_progress, while the light theme uses
        // mriver_title_bar_progress_white.
        mNavLoadingBarProxy.setProgressBarResource(O.drawable.mriver_title_bar_progress);
    }

    public void switchToLightTheme() {
        tvTitle.setTextColor(mLightStyleSpec.getTitleTextColor());
        btBack.setTextColor(StateListUtils.getStateColor(mLightStyleSpec.getBackButtonColor()));
        btBackToHome.setTextColor(StateListUtils.getStateColor(mLightStyleSpec.getHomeButtonColor()));
        mNavLoadingBarProxy.setProgressBarResource(O.drawable.mriver_title_bar_progress_white);
    }

    @Override
    public void showTitleLoading(boolean loading) {
        // The loading state is handled entirely by the proxy created in the constructor.
        mNavLoadingBarProxy.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
