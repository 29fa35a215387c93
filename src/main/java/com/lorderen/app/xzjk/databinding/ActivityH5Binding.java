/*
 * Wraps the one-view activity_h5 layout. bind does no child lookup and never throws for a missing
 * ID, because the only bound view is the root itself.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorderen.app.xzjk.R;

/**
 * Binds activity_h5: its root is the FrameLayout fl_webview that holds the page fragment.
 */
public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebview;

  /**
   * Both arguments receive the same FrameLayout, so getRoot() and flWebview are one object.
   */
  private ActivityH5Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWebview) {
    this.rootView = rootView;
    this.flWebview = flWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a FrameLayout.
    FrameLayout flWebview = (FrameLayout) rootView;
    return new ActivityH5Binding(flWebview, flWebview);
  }
}
