/*
 * Wraps activity_riding, whose only bound view is its FrameLayout root. inflate builds the tree
 * and passes it to bind. bind does no child lookups and needs only a non-null root that is a
 * FrameLayout.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

/**
 * Holds the views of R.layout.activity_riding, whose root must be a FrameLayout.
 */
public final class ActivityRidingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself (R.id.fl_search).
   */
  @NonNull
  public final FrameLayout flSearch;

  private ActivityRidingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // bind never searches for R.id.fl_search, so that id is not checked at all.
    this.flSearch = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; whether the root joins it depends on attachToParent.
    View root = inflater.inflate(R.layout.activity_riding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRidingBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout succeeds, so without this check a binding with null fields would
    // be built. A null root instead fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityRidingBinding((FrameLayout) rootView);
  }
}
