/*
 * Binds the item_bus_rental_list layout to typed fields under a ShapeConstraintLayout root: a
 * MediumBoldTextView name, a car image, commit and time texts, and a ShapeTextView status. Either
 * inflate overload produces the tree and ends in bind. bind resolves the children one by one and
 * builds the instance only when all five exist.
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

public final class ItemBusRentalListBinding implements ViewBinding {

  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView itemBusRentalName;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemBusRentalListBinding(
      @NonNull ShapeConstraintLayout rootView,
      @NonNull MediumBoldTextView itemBusRentalName,
      @NonNull ImageView ivCar,
      @NonNull TextView tvCommit,
      @NonNull ShapeTextView tvStatus,
      @NonNull TextView tvTime
  ) {
    this.rootView = rootView;
    this.itemBusRentalName = itemBusRentalName;
    this.ivCar = ivCar;
    this.tvCommit = tvCommit;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusRentalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusRentalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false leaves attaching to the flag. When the flag is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_bus_rental_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusRentalListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // The labelled block turns each failed lookup into a jump past the return. id is reassigned
    // before every lookup, so it always names the child that just failed.
    missingId: {
      id = R.id.item_bus_rental_name;
      // The lookup result is assigned to the declared type, so a view with this id but of another
      // class fails with ClassCastException rather than with the missing-view error.
      MediumBoldTextView itemBusRentalName = ViewBindings.findChildViewById(rootView, id);
      if (itemBusRentalName == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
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

      // All five children are present by this point; the root cast still requires a
      // ShapeConstraintLayout root.
      return new ItemBusRentalListBinding((ShapeConstraintLayout) rootView, itemBusRentalName,
          ivCar, tvCommit, tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
