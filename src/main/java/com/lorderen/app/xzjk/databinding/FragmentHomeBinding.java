/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the view tree
 * and hands it to bind, or through bind directly on an existing tree. bind looks up each required
 * child by id in a fixed order and fails on the first one that is absent. Otherwise it passes all
 * of them to the private constructor, and from then on the instance only exposes those same views
 * through its final fields and getRoot.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.HomeTitleListView;
import com.lorderen.app.xzjk.widget.view.HomeNoticeView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from. A new tree needs a new bind call.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the passed root to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a descendant of rootView found by its id in bind. None can be null,
   * since bind throws before construction if any lookup fails.
   */
  @NonNull
  public final BannerViewPager bannerviewpager;

  /**
   * Declared as a plain View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flCustomerService;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final RecyclerView functionRv;

  @NonNull
  public final LinearLayout functionRvLayout;

  @NonNull
  public final RecyclerView homeTemplateRv;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ShapeImageView ivBanner;

  @NonNull
  public final ConstraintLayout layoutWeather;

  @NonNull
  public final ShapeLinearLayout llLocationPermissionPopup;

  @NonNull
  public final LinearLayout llTitleBar;

  /**
   * Declared as ShapeImageView despite its name, and the declared type is what bind checks. Change
   * it only together with the view class used under this id in the layout.
   */
  @NonNull
  public final ShapeImageView llTop;

  /**
   * nearStationView and travelsView share the type HomeTitleListView but are bound by separate
   * ids, so they hold different views.
   */
  @NonNull
  public final HomeTitleListView nearStationView;

  @NonNull
  public final LinearLayout nearStationViewLayout;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final BGABadgeLinearLayout noticeLl;

  @NonNull
  public final HomeNoticeView noticeView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBannerNotice;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final RecyclerView rvTopMenu;

  @NonNull
  public final ShapeLinearLayout searchBarLl;

  @NonNull
  public final ShapeLinearLayout slTop;

  @NonNull
  public final HomeTitleListView travelsView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocationTip;

  @NonNull
  public final ShapeTextView tvRequestPermission;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  /**
   * Private, so bind is the only way to create an instance. It receives the root and all 31
   * children already checked for null, and only stores them.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerviewpager, @NonNull View fakeStatusBar,
      @NonNull FrameLayout flCustomerService, @NonNull FrameLayout flMore,
      @NonNull RecyclerView functionRv, @NonNull LinearLayout functionRvLayout,
      @NonNull RecyclerView homeTemplateRv, @NonNull IndicatorView indicatorView,
      @NonNull ShapeImageView ivBanner, @NonNull ConstraintLayout layoutWeather,
      @NonNull ShapeLinearLayout llLocationPermissionPopup, @NonNull LinearLayout llTitleBar,
      @NonNull ShapeImageView llTop, @NonNull HomeTitleListView nearStationView,
      @NonNull LinearLayout nearStationViewLayout, @NonNull ImageView notice,
      @NonNull BGABadgeLinearLayout noticeLl, @NonNull HomeNoticeView noticeView,
      @NonNull NestedScrollView nsv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBannerNotice, @NonNull RelativeLayout rlExpand,
      @NonNull RecyclerView rvTopMenu, @NonNull ShapeLinearLayout searchBarLl,
      @NonNull ShapeLinearLayout slTop, @NonNull HomeTitleListView travelsView,
      @NonNull TextView tvCity, @NonNull TextView tvLocationTip,
      @NonNull ShapeTextView tvRequestPermission, @NonNull TextView tvTemperature,
      @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.bannerviewpager = bannerviewpager;
    this.fakeStatusBar = fakeStatusBar;
    this.flCustomerService = flCustomerService;
    this.flMore = flMore;
    this.functionRv = functionRv;
    this.functionRvLayout = functionRvLayout;
    this.homeTemplateRv = homeTemplateRv;
    this.indicatorView = indicatorView;
    this.ivBanner = ivBanner;
    this.layoutWeather = layoutWeather;
    this.llLocationPermissionPopup = llLocationPermissionPopup;
    this.llTitleBar = llTitleBar;
    this.llTop = llTop;
    this.nearStationView = nearStationView;
    this.nearStationViewLayout = nearStationViewLayout;
    this.notice = notice;
    this.noticeLl = noticeLl;
    this.noticeView = noticeView;
    this.nsv = nsv;
    this.refreshLayout = refreshLayout;
    this.rlBannerNotice = rlBannerNotice;
    this.rlExpand = rlExpand;
    this.rvTopMenu = rvTopMenu;
    this.searchBarLl = searchBarLl;
    this.slTop = slTop;
    this.travelsView = travelsView;
    this.tvCity = tvCity;
    this.tvLocationTip = tvLocationTip;
    this.tvRequestPermission = tvRequestPermission;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
  }

  /**
   * Returns the same root view that was passed to bind, not a wrapper or a parent of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root, and the caller
   * must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. Passing parent lets the inflater
    // build layout params for the root from it, while false keeps the return value the inflated
    // root rather than parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the root joins the parent once and still
      // carries the parent-derived layout params.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind's exception reaches the caller. When attaching, the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and which contains every required id
   * among its descendants, whether it came from inflate or from a layout inflated elsewhere.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the constructor call, landing on the error path below
    // with id still holding the id that was not found. Lookups run in field order, so when several
    // views are missing only the first checked is reported. For example, if fl_more and tv_city
    // were both absent, the break after fl_more fires and tv_city is never looked up.
    missingId: {
      id = R.id.bannerviewpager;
      // findChildViewById searches the descendants of rootView and returns the match cast to the
      // variable's type. A view of another class under this id therefore fails with
      // ClassCastException, not through the null path.
      BannerViewPager bannerviewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerviewpager == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_customer_service;
      FrameLayout flCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (flCustomerService == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.functionRv;
      RecyclerView functionRv = ViewBindings.findChildViewById(rootView, id);
      if (functionRv == null) {
        break missingId;
      }

      id = R.id.functionRvLayout;
      LinearLayout functionRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionRvLayout == null) {
        break missingId;
      }

      id = R.id.homeTemplateRv;
      RecyclerView homeTemplateRv = ViewBindings.findChildViewById(rootView, id);
      if (homeTemplateRv == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ShapeImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_weather;
      ConstraintLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.ll_location_permission_popup;
      ShapeLinearLayout llLocationPermissionPopup = ViewBindings.findChildViewById(rootView, id);
      if (llLocationPermissionPopup == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ShapeImageView llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nearStationView;
      HomeTitleListView nearStationView = ViewBindings.findChildViewById(rootView, id);
      if (nearStationView == null) {
        break missingId;
      }

      id = R.id.nearStationViewLayout;
      LinearLayout nearStationViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearStationViewLayout == null) {
        break missingId;
      }

      id = R.id.notice;
      ImageView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeLl;
      BGABadgeLinearLayout noticeLl = ViewBindings.findChildViewById(rootView, id);
      if (noticeLl == null) {
        break missingId;
      }

      id = R.id.notice_view;
      HomeNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_banner_notice;
      RelativeLayout rlBannerNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerNotice == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rv_top_menu;
      RecyclerView rvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMenu == null) {
        break missingId;
      }

      id = R.id.searchBarLl;
      ShapeLinearLayout searchBarLl = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLl == null) {
        break missingId;
      }

      id = R.id.sl_top;
      ShapeLinearLayout slTop = ViewBindings.findChildViewById(rootView, id);
      if (slTop == null) {
        break missingId;
      }

      id = R.id.travelsView;
      HomeTitleListView travelsView = ViewBindings.findChildViewById(rootView, id);
      if (travelsView == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_location_tip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.tv_request_permission;
      ShapeTextView tvRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPermission == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // Reached only if all 31 lookups succeeded. The cast assumes the tree's root is a
      // ConstraintLayout; a root of another type throws ClassCastException here even when every
      // child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bannerviewpager, fakeStatusBar,
          flCustomerService, flMore, functionRv, functionRvLayout, homeTemplateRv, indicatorView,
          ivBanner, layoutWeather, llLocationPermissionPopup, llTitleBar, llTop, nearStationView,
          nearStationViewLayout, notice, noticeLl, noticeView, nsv, refreshLayout, rlBannerNotice,
          rlExpand, rvTopMenu, searchBarLl, slTop, travelsView, tvCity, tvLocationTip,
          tvRequestPermission, tvTemperature, tvWeather);
    }
    // getResourceName turns the numeric id into its full resource name so the message can name the
    // view, for example one ending in id/fl_more when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, which callers of bind and inflate meet
    // whenever the layout and this class disagree on the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
