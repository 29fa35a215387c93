/*
 * Connects activity_main's FrameLayout root to the bottom navigation bar, the bottom Space and the
 * ViewPager2, exposing each as a final field. inflate creates the tree and bind resolves the
 * children. A binding exists only if every lookup succeeds, so callers never receive a null field.
 * getRoot returns the same FrameLayout that bind cast.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.navigation.BottomNavigationBar;

/**
 * Binding for activity_main: the tab pager, the space kept under it for the bar, and the bottom
 * navigation bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationBar navigationBar;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final ViewPager2 vpHomePager;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationBar navigationBar, @NonNull Space spaceBottom,
      @NonNull ViewPager2 vpHomePager) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.spaceBottom = spaceBottom;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added
    // somewhere, for example by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order navigation_bar, space_bottom, vp_home_pager. If both space_bottom
    // and vp_home_pager are absent, the exception names space_bottom.
    missingId: {
      id = R.id.navigation_bar;
      BottomNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      ViewPager2 vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      // The cast happens only after all three children are found. A root that is not a FrameLayout
      // therefore causes a ClassCastException, not the missing-view error.
      return new ActivityMainBinding((FrameLayout) rootView, navigationBar, spaceBottom,
          vpHomePager);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/navigation_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
