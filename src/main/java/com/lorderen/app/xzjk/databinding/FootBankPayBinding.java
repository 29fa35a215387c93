/*
 * Binds the single pay_channel_add view of the foot_bank_pay layout, whose root must be a
 * LinearLayout. With one lookup, bind checks it inline rather than through a labelled block, and
 * throws with the id's resource name when the view is absent.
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

public final class FootBankPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout payChannelAdd;

  private FootBankPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout payChannelAdd) {
    this.rootView = rootView;
    this.payChannelAdd = payChannelAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootBankPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootBankPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so that the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.foot_bank_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootBankPayBinding bind(@NonNull View rootView) {
    // Only rootView's descendants are searched, so the root itself cannot stand in for
    // pay_channel_add.
    LinearLayout payChannelAdd = ViewBindings.findChildViewById(rootView, R.id.pay_channel_add);
    if (payChannelAdd == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pay_channel_add);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FootBankPayBinding((LinearLayout) rootView, payChannelAdd);
  }
}
