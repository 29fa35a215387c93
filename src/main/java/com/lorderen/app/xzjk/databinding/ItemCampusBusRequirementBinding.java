/*
 * Binds the item_campus_bus_requirement layout to typed fields under a ShapeConstraintLayout root:
 * several AppCompatImageView children, the ivLl LinearLayout, a ShapeButton car number, and
 * deadline, name, status and location texts. Both inflate overloads end in bind, which resolves
 * ten children one after another and only then calls the private constructor. The first absent
 * child ends the search and becomes a NullPointerException whose message carries that child's
 * resource name.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCampusBusRequirementBinding implements ViewBinding {

  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCar;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final LinearLayout ivLl;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView tvAvatar;

  /**
   * tvCarNumber is a ShapeButton, so the tv_car_number view must be that class or a subclass for
   * the cast in bind to pass.
   */
  @NonNull
  public final ShapeButton tvCarNumber;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final TextView tvUpLocation;

  private ItemCampusBusRequirementBinding(
      @NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivCar,
      @NonNull AppCompatImageView ivLine,
      @NonNull LinearLayout ivLl,
      @NonNull AppCompatImageView ivQr,
      @NonNull AppCompatImageView tvAvatar,
      @NonNull ShapeButton tvCarNumber,
      @NonNull TextView tvDeadline,
      @NonNull MediumBoldTextView tvName,
      @NonNull ShapeTextView tvStatus,
      @NonNull TextView tvUpLocation
  ) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.ivLine = ivLine;
    this.ivLl = ivLl;
    this.ivQr = ivQr;
    this.tvAvatar = tvAvatar;
    this.tvCarNumber = tvCarNumber;
    this.tvDeadline = tvDeadline;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvUpLocation = tvUpLocation;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampusBusRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampusBusRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root layout params from that parent. addView
    // then attaches it only if attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_campus_bus_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampusBusRequirementBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // The ten lookups run in field order from iv_car to tv_up_location. A layout missing both
    // iv_qr and tv_deadline reports iv_qr, the earlier one, and never reaches the rest.
    missingId: {
      id = R.id.iv_car;
      // findChildViewById looks only among the root's descendants and returns null when nothing
      // below the root has this id.
      AppCompatImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_line;
      AppCompatImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_ll;
      LinearLayout ivLl = ViewBindings.findChildViewById(rootView, id);
      if (ivLl == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      AppCompatImageView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      ShapeButton tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_up_location;
      TextView tvUpLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLocation == null) {
        break missingId;
      }

      // All ten children are non-null here. The root cast throws ClassCastException if the
      // inflated or passed root is not a ShapeConstraintLayout.
      return new ItemCampusBusRequirementBinding((ShapeConstraintLayout) rootView, ivCar, ivLine,
          ivLl, ivQr, tvAvatar, tvCarNumber, tvDeadline, tvName, tvStatus, tvUpLocation);
    }
    // Reached only through a break, with id holding the failed child; getResourceName gives its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
