/*
 * Wraps the activity_pay_channel_payment layout, whose root is a LinearLayout, and holds typed
 * references to its two CommonTextViewBar items. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each child by id and either returns a filled binding or throws.
 * The constructor is private, so bind is the only way an instance is made. The fields are final
 * and set once, so a binding keeps pointing at the views it was built from.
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

public final class ActivityPayChannelPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextViewBar itemXzMetroPay;

  @NonNull
  public final CommonTextViewBar itemXzPay;

  private ActivityPayChannelPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTextViewBar itemXzMetroPay, @NonNull CommonTextViewBar itemXzPay) {
    this.rootView = rootView;
    this.itemXzMetroPay = itemXzMetroPay;
    this.itemXzPay = itemXzPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayChannelPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayChannelPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater still lets parent supply layout params for the root, and
    // attaching is done separately so both cases share the same bind path. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_channel_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayChannelPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.item_xz_metro_pay;
      CommonTextViewBar itemXzMetroPay = ViewBindings.findChildViewById(rootView, id);
      if (itemXzMetroPay == null) {
        break missingId;
      }

      id = R.id.item_xz_pay;
      CommonTextViewBar itemXzPay = ViewBindings.findChildViewById(rootView, id);
      if (itemXzPay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // a ClassCastException.
      return new ActivityPayChannelPaymentBinding((LinearLayout) rootView, itemXzMetroPay,
          itemXzPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
