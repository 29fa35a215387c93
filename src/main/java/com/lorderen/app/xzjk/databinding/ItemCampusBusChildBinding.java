/*
 * Binds the item_campus_bus_child layout, rooted in a ShapeConstraintLayout, to typed fields: an
 * avatar image, delete and edit texts, a name, a ShapeTextView order label and a school text.
 * inflate builds the tree and forwards the root to bind. bind finds all six children in order
 * before the private constructor stores them, and the first absent child produces a
 * NullPointerException naming its resource.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCampusBusChildBinding implements ViewBinding {

  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * tvDelete and tvEdit are declared as AppCompatTextView, so the layout's views with these ids
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final ShapeTextView tvOrder;

  @NonNull
  public final TextView tvSchool;

  private ItemCampusBusChildBinding(
      @NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivAvatar,
      @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvEdit,
      @NonNull MediumBoldTextView tvName,
      @NonNull ShapeTextView tvOrder,
      @NonNull TextView tvSchool
  ) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampusBusChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampusBusChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_campus_bus_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampusBusChildBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Checks run in the order iv_avatar, tv_delete, tv_edit, tv_name, tv_order, tv_school. If
    // tv_edit and tv_school are both missing, only tv_edit is reported, because the block is left
    // at the first gap.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      ShapeTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what backs the NonNull
      // annotations on the fields.
      return new ItemCampusBusChildBinding((ShapeConstraintLayout) rootView, ivAvatar, tvDelete,
          tvEdit, tvName, tvOrder, tvSchool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
