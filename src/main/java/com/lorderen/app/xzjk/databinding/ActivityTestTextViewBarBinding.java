/*
 * Binds activity_test_text_view_bar's LinearLayout root to seven CommonTextViewBar children, tvb_1
 * through tvb_7. inflate creates the tree and hands it to bind. bind looks the ids up in numeric
 * order and stops at the first absent one, throwing an exception that names it. A returned binding
 * therefore always holds seven non-null bars.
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
 * Binding for activity_test_text_view_bar: seven entry bars.
 */
public final class ActivityTestTextViewBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextViewBar tvb1;

  @NonNull
  public final CommonTextViewBar tvb2;

  @NonNull
  public final CommonTextViewBar tvb3;

  @NonNull
  public final CommonTextViewBar tvb4;

  @NonNull
  public final CommonTextViewBar tvb5;

  @NonNull
  public final CommonTextViewBar tvb6;

  @NonNull
  public final CommonTextViewBar tvb7;

  /**
   * All seven parameters share one type and are assigned by position. Reordering the arguments
   * would compile but would attach bars to the wrong fields.
   */
  private ActivityTestTextViewBarBinding(@NonNull LinearLayout rootView, @NonNull CommonTextViewBar tvb1, @NonNull CommonTextViewBar tvb2, @NonNull CommonTextViewBar tvb3, @NonNull CommonTextViewBar tvb4, @NonNull CommonTextViewBar tvb5, @NonNull CommonTextViewBar tvb6, @NonNull CommonTextViewBar tvb7) {
    this.rootView = rootView;
    this.tvb1 = tvb1;
    this.tvb2 = tvb2;
    this.tvb3 = tvb3;
    this.tvb4 = tvb4;
    this.tvb5 = tvb5;
    this.tvb6 = tvb6;
    this.tvb7 = tvb7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTextViewBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTextViewBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_test_text_view_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTextViewBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the root's descendants. The type CommonTextViewBar comes from the
      // assignment, so a view of another class throws a ClassCastException.
      id = R.id.tvb_1;
      CommonTextViewBar tvb1 = ViewBindings.findChildViewById(rootView, id);
      if (tvb1 == null) {
        break missingId;
      }

      id = R.id.tvb_2;
      CommonTextViewBar tvb2 = ViewBindings.findChildViewById(rootView, id);
      if (tvb2 == null) {
        break missingId;
      }

      id = R.id.tvb_3;
      CommonTextViewBar tvb3 = ViewBindings.findChildViewById(rootView, id);
      if (tvb3 == null) {
        break missingId;
      }

      id = R.id.tvb_4;
      CommonTextViewBar tvb4 = ViewBindings.findChildViewById(rootView, id);
      if (tvb4 == null) {
        break missingId;
      }

      id = R.id.tvb_5;
      CommonTextViewBar tvb5 = ViewBindings.findChildViewById(rootView, id);
      if (tvb5 == null) {
        break missingId;
      }

      id = R.id.tvb_6;
      CommonTextViewBar tvb6 = ViewBindings.findChildViewById(rootView, id);
      if (tvb6 == null) {
        break missingId;
      }

      id = R.id.tvb_7;
      CommonTextViewBar tvb7 = ViewBindings.findChildViewById(rootView, id);
      if (tvb7 == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups succeed.
      return new ActivityTestTextViewBarBinding((LinearLayout) rootView, tvb1, tvb2, tvb3, tvb4, tvb5, tvb6, tvb7);
    }
    // If tvb_4 and tvb_6 are both missing, the break happens while id is R.id.tvb_4, so the
    // message ends in id/tvb_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
