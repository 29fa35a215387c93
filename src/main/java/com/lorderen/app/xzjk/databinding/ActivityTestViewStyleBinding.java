/*
 * Inflates or binds the activity_test_view_style layout and exposes only its LinearLayout root. No
 * child views are bound, and both inflate overloads end in bind.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_test_view_style: the style page's root.
 */
public final class ActivityTestViewStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityTestViewStyleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestViewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestViewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_view_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestViewStyleBinding bind(@NonNull View rootView) {
    // The root is the only thing checked. A null root throws NullPointerException with the message
    // rootView, and a root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityTestViewStyleBinding((LinearLayout) rootView);
  }
}
