/*
 * Binds the activity_feedback_question_type layout, pairing a MagicIndicator tl with a ViewPager2
 * vp under a LinearLayout root. The class only finds and holds the two views and does not connect
 * the indicator to the pager. bind rejects a tree that lacks either view with a
 * NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorderen.app.xzjk.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_feedback_question_type.
 */
public final class ActivityFeedbackQuestionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tl;

  @NonNull
  public final ViewPager2 vp;

  private ActivityFeedbackQuestionTypeBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tl, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tl = tl;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): there is no parent, so nothing is attached and
    // the root gets no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_question_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackQuestionTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl;
      // tl is looked up first, so if both views are missing the error names tl.
      MagicIndicator tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after both lookups returned a view; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityFeedbackQuestionTypeBinding((LinearLayout) rootView, tl, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
