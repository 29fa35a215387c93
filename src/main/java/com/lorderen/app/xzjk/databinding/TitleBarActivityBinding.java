/*
 * Wraps the root of the title_bar_activity layout, whose root is a TitleBar, with no child views
 * bound. inflate inflates the layout and passes the root to bind, which checks for null and keeps
 * it as the value of getRoot.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.lorderen.app.xzjk.R;

/**
 * getRoot is typed as TitleBar, so callers can use the bar directly without a cast.
 */
public final class TitleBarActivityBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  private TitleBarActivityBinding(@NonNull TitleBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the TitleBar itself; attachToParent true then adds it
    // to a parent that must be non-null.
    View root = inflater.inflate(R.layout.title_bar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a TitleBar.
    return new TitleBarActivityBinding((TitleBar) rootView);
  }
}
