/*
 * Gives typed access to the pay-channel management layout, whose LinearLayout root holds two
 * CommonTextViewBar rows for the card and payment items. inflate builds the layout and hands it to
 * bind. bind finds both rows by id before constructing an instance, or throws a
 * NullPointerException naming whichever row is missing first.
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

public final class ActivityPayChannelManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextViewBar itemCard;

  @NonNull
  public final CommonTextViewBar itemPayment;

  private ActivityPayChannelManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTextViewBar itemCard, @NonNull CommonTextViewBar itemPayment) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.itemPayment = itemPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayChannelManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayChannelManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. A true attachToParent adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_channel_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayChannelManageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup. If item_card is missing, the block exits with id set to
    // R.id.item_card, and item_payment is not looked up.
    missingId: {
      id = R.id.item_card;
      CommonTextViewBar itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.item_payment;
      CommonTextViewBar itemPayment = ViewBindings.findChildViewById(rootView, id);
      if (itemPayment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A different root type throws a ClassCastException.
      return new ActivityPayChannelManageLayoutBinding((LinearLayout) rootView, itemCard,
          itemPayment);
    }
    // Only runs after a failed lookup. It resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
