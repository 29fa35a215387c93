/*
 * Gives typed access to the views of the activity_contact_customer layout. Both inflate methods
 * end in bind, which checks the FrameLayout and the two TextViews in a fixed order. It builds the
 * object only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing ID, so the public fields are never null.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_contact_customer.
 */
public final class ActivityContactCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContactCustomer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityContactCustomerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContactCustomer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContactCustomer = flContactCustomer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is done by hand. attachToParent true needs a non-null parent, and the root is
    // added before bind runs, so it stays in parent even if bind then throws.
    View root = inflater.inflate(R.layout.activity_contact_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_contact_customer;
      FrameLayout flContactCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flContactCustomer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityContactCustomerBinding((LinearLayout) rootView, flContactCustomer, tvSubtitle, tvTitle);
    }
    // Example: when tv_subtitle is absent the block exits at the second lookup, id still holds
    // R.id.tv_subtitle, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
