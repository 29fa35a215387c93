/*
 * Binds a chartered bus requirement card whose root is a ShapeConstraintLayout. It exposes a car
 * image, a car type text, a status ShapeTextView, a time text and a MediumBoldTextView title. The
 * inflate overloads inflate item_chartered_bus_requirement and pass the root to bind. bind
 * resolves the five children in a fixed order: iv_car, tv_car_type, tv_status, tv_time, tv_title.
 * It returns a binding only if all five resolve. The first failed lookup stops the sequence and
 * becomes the ID named in the thrown exception.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCharteredBusRequirementBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvCarType;

  /**
   * Typed as ShapeTextView, so the tv_status element in the layout must be that class or a
   * subclass. The lookup in bind casts to this type.
   */
  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemCharteredBusRequirementBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivCar, @NonNull TextView tvCarType, @NonNull ShapeTextView tvStatus,
      @NonNull TextView tvTime, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.tvCarType = tvCarType;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharteredBusRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharteredBusRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the card itself and can be cast in
    // bind. Attaching, when requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_chartered_bus_requirement, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharteredBusRequirementBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // The assignment casts to ShapeTextView. A plain TextView under tv_status would throw
      // ClassCastException here rather than leave tvStatus null.
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ShapeConstraintLayout; otherwise the cast
      // throws ClassCastException.
      return new ItemCharteredBusRequirementBinding((ShapeConstraintLayout) rootView, ivCar,
          tvCarType, tvStatus, tvTime, tvTitle);
    }
    // Example: if iv_car, tv_car_type and tv_status resolve but tv_time does not, id equals
    // R.id.tv_time. The message then ends with package:id/tv_time, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
