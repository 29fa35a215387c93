/*
 * Gives typed access to three views of R.layout.fragment_bus_rental: a BannerViewPager, a
 * FrameLayout and an ExclusiveCarBottomNaviBar under a LinearLayout root. Both inflate overloads
 * end in bind, which looks the views up in a fixed order and either builds the binding or throws
 * for the first one missing.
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

public final class FragmentBusRentalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ExclusiveCarBottomNaviBar navBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; all fields are
   * final and set once here.
   */
  private FragmentBusRentalBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull FrameLayout flContainer, @NonNull ExclusiveCarBottomNaviBar navBar) {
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
  public static FragmentBusRentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and only added to parent when attachToParent is true, so a
   * null parent with attachToParent true ends in a NullPointerException at addView.
   */
  @NonNull
  public static FragmentBusRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRentalBinding bind(@NonNull View rootView) {
    // Resolves each required view; the first one missing is reported by its ID.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the break leaves
    // the block, id names exactly that view. Checks run banner, fl_container, then nav_bar.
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

      // Casting assumes the layout's root element is a LinearLayout.
      return new FragmentBusRentalBinding((LinearLayout) rootView, banner, flContainer, navBar);
    }
    // For example, with banner present and fl_container missing, id is R.id.fl_container and the
    // message ends in :id/fl_container; nav_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
