/*
 * Binds the splash layout, whose only named view is its root. The inflate overloads produce that
 * root, and bind wraps it without any child lookup.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentRl;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentRl) {
    this.rootView = rootView;
    this.contentRl = contentRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds. Without this check, a null root would be stored in
    // both fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentRl is the root itself, so both fields hold the same FrameLayout. A root of another
    // type throws ClassCastException.
    FrameLayout contentRl = (FrameLayout) rootView;

    return new ActivitySplashBinding((FrameLayout) rootView, contentRl);
  }
}
