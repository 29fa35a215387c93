/*
 * Binds the views of the bubble travel layout, whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which finds six child views by ID in declaration order. It builds a
 * holder only when all six exist; otherwise it throws a NullPointerException naming the first ID
 * not found, so callers never receive a partly filled instance.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class BubbleTravelBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its argument to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ShapeConstraintLayout found under the root by its own ID, not the root itself.
   */
  @NonNull
  public final ShapeConstraintLayout cl1;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvArrive;

  @NonNull
  public final TextView tvBorrowable;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ShapeTextView tvTitle;

  private BubbleTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout cl1, @NonNull ImageView ivLine, @NonNull TextView tvArrive,
      @NonNull TextView tvBorrowable, @NonNull TextView tvDistance, @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.ivLine = ivLine;
    this.tvArrive = tvArrive;
    this.tvBorrowable = tvBorrowable;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until it is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root. Attaching happens
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bubble_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleTravelBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl1;
      ShapeConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_arrive;
      TextView tvArrive = ViewBindings.findChildViewById(rootView, id);
      if (tvArrive == null) {
        break missingId;
      }

      id = R.id.tv_borrowable;
      TextView tvBorrowable = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowable == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Declared as ShapeTextView, unlike the other text fields. A view with this ID of any other
      // type throws ClassCastException on assignment.
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BubbleTravelBinding((ConstraintLayout) rootView, cl1, ivLine, tvArrive,
          tvBorrowable, tvDistance, tvTitle);
    }
    // Example: with cl1, iv_line and tv_arrive present but tv_borrowable absent, id equals
    // R.id.tv_borrowable here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
