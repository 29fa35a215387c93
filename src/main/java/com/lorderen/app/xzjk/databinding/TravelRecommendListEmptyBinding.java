/*
 * Wraps the root LinearLayout of travel_recommend_list_empty and holds no other views. Both
 * inflate overloads end in bind, which wraps a view that already exists.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import com.lorderen.app.xzjk.R;

public final class TravelRecommendListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TravelRecommendListEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelRecommendListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelRecommendListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached to, so the inflater can build layout params from it.
    // The view is then added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.travel_recommend_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelRecommendListEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException; a null rootView has
    // already thrown NullPointerException above.
    return new TravelRecommendListEmptyBinding((LinearLayout) rootView);
  }
}
