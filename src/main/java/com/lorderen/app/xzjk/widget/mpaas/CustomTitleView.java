/*
 * Title bar for the mPaaS mini-program container. The constructor inflates mriver_title_bar, finds
 * the title text, title image, back and home buttons, divider and status-bar spacer, and applies
 * the icon and colour specs from TitleViewSpecProvider. The container then drives it through
 * ITitleView calls for page, title, theme, alpha and status bar. Back and home clicks go to the
 * dispatcher from setTitleEventDispatcher, but only after setPage has supplied a page.
 */
package com.lorderen.app.xzjk.widget.mpaas;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.config2.AppEnvironment;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.StatusBarHelper;
import com.mpaas.mriver.base.view.ITitleEventDispatcher;
import com.mpaas.mriver.base.view.TitleBarFrameLayout;
import com.mpaas.mriver.base.view.TitleBarTheme;
import com.mpaas.mriver.base.view.TitleViewSpecProvider;
import com.mpaas.mriver.base.view.spec.TitleViewIconSpec;
import com.mpaas.mriver.base.view.spec.TitleViewStyleSpec;
import com.mpaas.mriver.base.view.title.ITitleView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"ALL", "unchecked","unused"})
public class CustomTitleView implements ITitleView, View.OnClickListener {

  public static final String TAG = "MrAriverInt:MRTitleView";

  public View mDivider;
  public TextView tvTitle;
  public ImageView ivImageTitle;
  public ImageView btBack;
  public TextView btBackToHome;
  public TitleBarFrameLayout contentView;
  public Context mContext;
  public Page mPage;
  public List<ImageButton> btIconList = new ArrayList<ImageButton>();
  public ITitleEventDispatcher mTitleEventDispatcher;
  public int visibleOptionNum = 0;
  public RelativeLayout rlTitle;
  public TitleViewIconSpec mTitleViewIconSpec;
  public TitleViewStyleSpec mLightStyleSpec;
  public TitleViewStyleSpec mDarkStyleSpec;
  public View statusBarAdjustView;

  public CustomTitleView(Context context) {
    mContext = context;
    // parent only lets inflate build layout params matching android.R.id.content. With
    // attachToRoot false the bar is not added to it, and a non-Activity context leaves parent
    // null.
    ViewGroup parent = null;
    if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
      parent = ((Activity) mContext).findViewById(android.R.id.content);
    }
    mTitleViewIconSpec = TitleViewSpecProvider.g().getIconSpec();
    mDarkStyleSpec = TitleViewSpecProvider.g().getDarkSpec();
    mLightStyleSpec = TitleViewSpecProvider.g().getLightSpec();
    contentView =
        (TitleBarFrameLayout) LayoutInflater.from(context).inflate(R.layout.mriver_title_bar, parent, false);

    tvTitle = contentView.findViewById(R.id.h5_tv_title);
    ivImageTitle = (ImageView) contentView.findViewById(R.id.h5_tv_title_img);
    statusBarAdjustView = contentView.findViewById(R.id.h5_status_bar_adjust_view);
    // The image title starts hidden. setTitleImage shows it and hides the text, and setTitle does
    // the reverse.
    ivImageTitle.setVisibility(View.GONE);
    tvTitle.setOnClickListener(this);
    ivImageTitle.setOnClickListener(this);

    btBack = contentView.findViewById(R.id.h5_tv_nav_back);
    btBackToHome = contentView.findViewById(R.id.h5_tv_nav_back_to_home);

    mDivider = contentView.findViewById(R.id.h5_h_divider_intitle);
    rlTitle = contentView.findViewById(R.id.h5_rl_title);
    visibleOptionNum = 1;

    btBack.setOnClickListener(this);
    btBackToHome.setOnClickListener(this);

    applyViewStyleAndIcon();//首先根据预设的设置设置好View不同状态的Style和Icon
  }

  // The title block gets a 16dp left margin only when neither the back nor the home button is
  // visible; otherwise the margin is 0. The cast requires rlTitle's parent to be a LinearLayout.
  public void addLeftMarginOnTitle() {
    boolean needAdd = true;
    if (needAdd && (btBack.getVisibility() == View.VISIBLE ||
        btBackToHome.getVisibility() == View.VISIBLE)) {
      needAdd = false;
    }
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
    layoutParams.setMargins(needAdd ?
        DimensionUtil.dip2px(mContext, 16F) : 0, 0, 0, 0);
  }

  @Override
  public void addCapsuleButtonGroup(View buttonGroup) {

  }

  @Override
  public View getContentView() {
    return contentView;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public View getOptionMenuContainer() {
    return null;
  }

  @Override
  public View getOptionMenuContainer(int i) {
    return null;
  }

  @Override
  public boolean isShowHomeButton() {
    return false;
  }

  public boolean isOutOfBound(int index, int listSize) {
    return listSize == 0 || listSize < index;
  }

  @Override
  public void onRelease() {
    btIconList.clear();
  }

  @Override
  public void setBackgroundColor(int color) {
    // Only the background view inside the TitleBarFrameLayout is coloured, and setAlpha fades that
    // same view.
    contentView.getContentBgView().setColor(color);
  }

  public void setButtonIcon(Bitmap bitmap, int index) {
    if (isOutOfBound(index, btIconList.size())) {
      return;
    }
    btIconList.get(index).setImageBitmap(bitmap);
  }

  @Override
  public void setOptionMenu(Bitmap bitmap) {
    this.visibleOptionNum = 2;
    setButtonIcon(bitmap, 1);
    return;
  }

  // The stored page is what onClick checks before dispatching. Outside the production environment,
  // a long press on the title restarts the app through restartFromServer; returning false leaves
  // the long press unconsumed.
  @Override
  public void setPage(Page page) {
    mPage = page;
    if(!AppEnvironment.isProductEnv()) {
      tvTitle.setOnLongClickListener(new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
          CustomTitleView.this.mPage.getApp().restartFromServer(null);
          return false;
        }

      });
    }
  }

  @Override
  public void setStatusBarColor(int color) {
    // Runs only where StatusBarUtils reports support. The spacer is sized to the status bar height
    // so the title sits below it. The status bar itself is then set to the transparent colour
    // resource with light mode on, whatever colour is passed in.
    if (StatusBarUtils.isSupport()) {
      int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
      // A reported height of 0 leaves both the spacer and the status bar untouched.
      if (statusBarHeight == 0) {
        return;
      }
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
      layoutParams.height = statusBarHeight;
      statusBarAdjustView.setLayoutParams(layoutParams);
      statusBarAdjustView.setVisibility(View.VISIBLE);

      // The casts need mContext to be an Activity. Any exception from them or from the helper is
      // only logged, and the spacer change above stays.
      try {
        int color1 = ColorResolver.getColor(R.color.transparent);
        StatusBarHelper.setStatusBarColor((Activity) mContext, color1);
        StatusBarHelper.setStatusBarLightMode((Activity) mContext, true);
      } catch (Exception e) {
        RVLogger.e(TAG, e);
      }
    }
  }

  @Override
  public void setTitle(String title) {
    // A null title, or one rejected by enableSetTitle, leaves the current title as it is, so a URL
    // or a numeric first segment is not shown.
    if (title != null && enableSetTitle(title)) {
      tvTitle.setText(title);
      tvTitle.setVisibility(View.VISIBLE);
      ivImageTitle.setVisibility(View.GONE);
    }
  }

  @Override
  public void setTitleImage(Bitmap bitmap, String contentDesc) {
    // The content description is set even when bitmap is null, but the image replaces the text
    // title only when a bitmap is given. The sizes logged after setImageBitmap are from the last
    // layout pass.
    if (!TextUtils.isEmpty(contentDesc)) {
      ivImageTitle.setContentDescription(contentDesc);
    }
    if (bitmap != null) {
      RVLogger.d(TAG, "imgTitle width " + bitmap.getWidth() + ", imgTitle height " + bitmap.getHeight());
      ivImageTitle.setImageBitmap(bitmap);
      ivImageTitle.setVisibility(View.VISIBLE);
      tvTitle.setVisibility(View.GONE);
      RVLogger.d(TAG, "ivImageTitle width " + ivImageTitle.getWidth() + ", ivImageTitle height " + ivImageTitle.getHeight());
    }
  }

  @Override
  public void setTitleEventDispatcher(ITitleEventDispatcher dispatcher) {
    mTitleEventDispatcher = dispatcher;
  }

  @Override
  public void applyTheme(TitleBarTheme theme) {
    // Any theme other than DARK or LIGHT is ignored and keeps the current colours.
    if (theme == TitleBarTheme.DARK) {
      switchToDarkTheme();
    } else if (theme == TitleBarTheme.LIGHT) {
      switchToLightTheme();
    }
  }

  @Override
  public void setTitlePenetrate(boolean penetrate) {
    // The frame's prevent-touch flag is set to the inverse of penetrate.
    contentView.setPreventTouchEvent(!penetrate);
  }

  @Override
  public void showBackButton(boolean show) {
    this.btBack.setVisibility(show ? View.VISIBLE : View.GONE);
    if (show) {
      if (btBackToHome != null) {
        btBackToHome.setVisibility(View.GONE);
      }
    }
    this.btBack.setVisibility(View.VISIBLE);
    addLeftMarginOnTitle();
  }

  @Override
  public void showHomeButton(boolean show) {
    this.btBackToHome.setVisibility(View.GONE);
    addLeftMarginOnTitle();
  }

  @Override
  public void showOptionMenu(boolean show) { }

  // 设置全局透明
  // enableElement 为 true 时标题和返回按钮也同步设置透明度
  @Override
  public void setAlpha(int alpha, boolean enableElement) {
    // The home button and the image title are not faded, even when enableElement is true.
    contentView.getContentBgView().setAlpha(alpha);
    if (enableElement) {
      tvTitle.setAlpha(alpha);
      btBack.setAlpha(alpha);
    }
  }

  @Override
  public void showTitleLoading(boolean show) { }

  public boolean enableSetTitle(String title) {
    String domain = title.split("\\.")[0];
    if (domain.matches("-?\\d+(\\.\\d+)?")) {
      return false;
    }
    if (title.startsWith("http://") || title.startsWith("https://")) {
      return false;
    } 
    return true;
  }

  @Override
  public void onClick(View v) {
    RVLogger.d(TAG, "onClick " + v);
    // Until setPage has run, every click is only logged. Back and home clicks also need a
    // dispatcher, or they are dropped.
    if (mPage == null) {
      return;
    }
    if (v.equals(btBack) && mTitleEventDispatcher != null) {
      mTitleEventDispatcher.onBackPressed();
    } else if (v.equals(tvTitle) || v.equals(ivImageTitle)) {
      // 点击标题不做处理
    } else if (v.equals(btBackToHome) && mTitleEventDispatcher != null) {
      mTitleEventDispatcher.onHomeClick();
    }

  }

  // The home button is a text view drawn with an icon font. A configured home-button spec supplies
  // both the typeface and the glyph text. Without one, only the bundled typeface is set and the
  // text stays as the layout defined it. The colour always starts from the light spec until
  // applyTheme switches it.
  public void applyViewStyleAndIcon(){
    boolean iconFontSettled = false;
    if(mTitleViewIconSpec !=null){

      TitleViewIconSpec.IconSpecEntry homeBtnIcon = mTitleViewIconSpec.getHomeButton();
      if(homeBtnIcon !=null){
        btBackToHome.setTypeface(homeBtnIcon.getKey());
        btBackToHome.setText(homeBtnIcon.getValue());
        iconFontSettled = true;
      }
    }

    // 未配置首页按钮图标时使用内置的图标字体
    if(!iconFontSettled){
      Typeface iconfont = Typeface.createFromAsset(mContext.getAssets(), "mrv_iconfont.ttf");
      btBackToHome.setTypeface(iconfont);
    }

    btBackToHome.setTextColor(StateListUtils.getStateColor(mLightStyleSpec.getHomeButtonColor()));

    return ;
  }

  // Applies the dark spec to the title, home button and back arrow, and turns status bar light
  // mode on. switchToLightTheme does the same with the light spec and light mode off. Both casts
  // need an Activity context.
  public void switchToDarkTheme(){
    tvTitle.setTextColor(mDarkStyleSpec.getTitleTextColor());
    btBackToHome.setTextColor(StateListUtils.getStateColor(mDarkStyleSpec.getHomeButtonColor()));

    //按标题文字颜色改变返回小箭头的颜色
    Drawable backDrawable = mContext.getResources().getDrawable(R.mipmap.ic_common_back).getConstantState().newDrawable().mutate();
    // The drawable was copied from its constant state and mutated first, so this SRC_IN tint
    // recolours only this button's arrow, not other uses of ic_common_back. SRC_IN keeps the
    // arrow's shape and replaces its colour.
    backDrawable.setColorFilter(mDarkStyleSpec.getTitleTextColor(), PorterDuff.Mode.SRC_IN);
    btBack.setImageDrawable(backDrawable);
    StatusBarHelper.setStatusBarLightMode((Activity)mContext, true);
  }

  public void switchToLightTheme(){
    tvTitle.setTextColor(mLightStyleSpec.getTitleTextColor());
    btBackToHome.setTextColor(StateListUtils.getStateColor(mLightStyleSpec.getHomeButtonColor()));

    //按标题文字颜色改变返回小箭头的颜色
    Drawable backDrawable = mContext.getResources().getDrawable(R.mipmap.ic_common_back).getConstantState().newDrawable().mutate();
    backDrawable.setColorFilter(mLightStyleSpec.getTitleTextColor(), PorterDuff.Mode.SRC_IN);
    btBack.setImageDrawable(backDrawable);
    StatusBarHelper.setStatusBarLightMode((Activity)mContext, false);
  }

  @Override
  public View getDivider() {
    return mDivider;
  }
}
