/*
 * Binds the activity_helper_center layout, which holds three CommonTextViewBar views from this
 * app's widget package: helper_feedback_view, helper_phone_view and ride_guide_view. bind finds
 * each one among the root's descendants in that order and builds the binding once all three are
 * present. A missing view ends the search and raises a NullPointerException that carries its name.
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
import com.lorderen.app.xzjk.widget.view.CommonTextViewBar;

/**
 * Binding for activity_helper_center.
 */
public final class ActivityHelperCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextViewBar helperFeedbackView;

  @NonNull
  public final CommonTextViewBar helperPhoneView;

  @NonNull
  public final CommonTextViewBar rideGuideView;

  /**
   * The parameter order matches both the field order and the lookup order in bind.
   */
  private ActivityHelperCenterBinding(@NonNull LinearLayout rootView, @NonNull CommonTextViewBar helperFeedbackView, @NonNull CommonTextViewBar helperPhoneView, @NonNull CommonTextViewBar rideGuideView) {
    this.rootView = rootView;
    this.helperFeedbackView = helperFeedbackView;
    this.helperPhoneView = helperPhoneView;
    this.rideGuideView = rideGuideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelperCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelperCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the one-argument inflate, but with a parent. The inflater uses parent only for layout
    // params, and the root joins parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_helper_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelperCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.helper_feedback_view;
      CommonTextViewBar helperFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (helperFeedbackView == null) {
        break missingId;
      }

      id = R.id.helper_phone_view;
      CommonTextViewBar helperPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (helperPhoneView == null) {
        break missingId;
      }

      id = R.id.ride_guide_view;
      CommonTextViewBar rideGuideView = ViewBindings.findChildViewById(rootView, id);
      if (rideGuideView == null) {
        break missingId;
      }

      return new ActivityHelperCenterBinding((LinearLayout) rootView, helperFeedbackView, helperPhoneView, rideGuideView);
    }
    // Example: without ride_guide_view the first two lookups pass and the third returns null, so
    // the message carries the full name of R.id.ride_guide_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
