/*
 * Binds an enterprise payment channel row with a LinearLayout root. It exposes a company name
 * TextView, two DrawableTextView fields for default pay and channel state, and a channel
 * ImageView. The inflate overloads inflate item_enterprise_pay_channel and hand the root to bind.
 * bind checks company_name, default_pay, iv_payment_channel and tv_payment_channel_state in that
 * order. It builds the binding only when all four are found, and otherwise throws with the first
 * missing ID.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.DrawableTextView;

public final class ItemEnterprisePayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyName;

  /**
   * defaultPay and tvPaymentChannelState share the DrawableTextView type. Both layout elements
   * must therefore be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final DrawableTextView defaultPay;

  @NonNull
  public final ImageView ivPaymentChannel;

  @NonNull
  public final DrawableTextView tvPaymentChannelState;

  private ItemEnterprisePayChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyName, @NonNull DrawableTextView defaultPay,
      @NonNull ImageView ivPaymentChannel, @NonNull DrawableTextView tvPaymentChannelState) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.defaultPay = defaultPay;
    this.ivPaymentChannel = ivPaymentChannel;
    this.tvPaymentChannelState = tvPaymentChannelState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterprisePayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied here, so no layout params are created for the root from a container,
    // and attachToParent stays false so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterprisePayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // while returning the row itself, which is what bind expects.
    View root = inflater.inflate(R.layout.item_enterprise_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterprisePayChannelBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.default_pay;
      // The generic lookup casts to DrawableTextView at this assignment. The null check below
      // catches only an absent ID, not a wrong view class.
      DrawableTextView defaultPay = ViewBindings.findChildViewById(rootView, id);
      if (defaultPay == null) {
        break missingId;
      }

      id = R.id.iv_payment_channel;
      ImageView ivPaymentChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentChannel == null) {
        break missingId;
      }

      id = R.id.tv_payment_channel_state;
      DrawableTextView tvPaymentChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentChannelState == null) {
        break missingId;
      }

      // The cast requires item_enterprise_pay_channel's top-level element to be a LinearLayout;
      // any other root class throws ClassCastException.
      return new ItemEnterprisePayChannelBinding((LinearLayout) rootView, companyName, defaultPay,
          ivPaymentChannel, tvPaymentChannelState);
    }
    // id holds the last ID tried. If default_pay is absent, the message names default_pay even
    // when the later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
