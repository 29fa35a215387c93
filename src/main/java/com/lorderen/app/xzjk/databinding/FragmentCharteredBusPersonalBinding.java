/*
 * Wraps the fragment_chartered_bus_personal layout. Both inflate overloads build the view tree and
 * pass it to bind, which finds the banner pager, the frame container and the bottom navigation bar
 * by id. It stores them, with the LinearLayout root, in final fields that callers read after
 * placing getRoot() on screen. bind either returns an instance with every field set or throws, so
 * no field of a constructed instance is null.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.ExclusiveCarBottomNaviBar;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentCharteredBusPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ExclusiveCarBottomNaviBar navBar;

  private FragmentCharteredBusPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager banner, @NonNull FrameLayout flContainer,
      @NonNull ExclusiveCarBottomNaviBar navBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.flContainer = flContainer;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharteredBusPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharteredBusPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout's own root rather
    // than parent, and parent only supplies layout parameters. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_chartered_bus_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharteredBusPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was
    // absent, and the error below reports that one.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      ExclusiveCarBottomNaviBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCharteredBusPersonalBinding((LinearLayout) rootView, banner, flContainer,
          navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
