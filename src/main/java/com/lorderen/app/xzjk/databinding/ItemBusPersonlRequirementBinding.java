/*
 * Binds the item_bus_personl_requirement layout, rooted in a ShapeConstraintLayout, to typed
 * fields: a car image, position, time and title texts, and a ShapeTextView status. Either inflate
 * overload produces the view tree and forwards its root to bind. bind must find each required
 * child before the private constructor runs, and a missing child ends in a NullPointerException
 * that names it.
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

public final class ItemBusPersonlRequirementBinding implements ViewBinding {

  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvCarPosition;

  /**
   * Typed as ShapeTextView, so the layout's tv_status view must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemBusPersonlRequirementBinding(
      @NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivCar,
      @NonNull TextView tvCarPosition,
      @NonNull ShapeTextView tvStatus,
      @NonNull TextView tvTime,
      @NonNull MediumBoldTextView tvTitle
  ) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.tvCarPosition = tvCarPosition;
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
  public static ItemBusPersonlRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusPersonlRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bus_personl_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusPersonlRequirementBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Children are checked in the order iv_car, tv_car_position, tv_status, tv_time, tv_title. If
    // only tv_time is absent, the error names tv_time and tv_title is never looked up.
    missingId: {
      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_car_position;
      TextView tvCarPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPosition == null) {
        break missingId;
      }

      id = R.id.tv_status;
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

      return new ItemBusPersonlRequirementBinding((ShapeConstraintLayout) rootView, ivCar,
          tvCarPosition, tvStatus, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
