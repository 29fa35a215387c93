/*
 * Wraps the root of the old_fragment_ride layout, a LinearLayout, with no child views bound.
 * inflate inflates the layout and hands the root to bind, which checks it for null and keeps it as
 * the value of getRoot.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

/**
 * Holds the views of R.layout.old_fragment_ride, whose root must be a LinearLayout.
 */
public final class OldFragmentRideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OldFragmentRideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is its own LinearLayout; addView attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.old_fragment_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentRideBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast below unchanged, since casting null never fails,
    // leaving getRoot to return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout throws ClassCastException here.
    return new OldFragmentRideBinding((LinearLayout) rootView);
  }
}
