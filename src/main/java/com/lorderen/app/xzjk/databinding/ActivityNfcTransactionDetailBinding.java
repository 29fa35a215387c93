/*
 * Gives typed access to the NFC transaction detail layout: two LinearLayout containers and nine
 * TextViews for the amount, card number, statuses, times, recharge number, refund and purchase
 * actions. inflate builds the layout and delegates to bind. bind finds each of the eleven views by
 * id, in a fixed order, and only then calls the private constructor, so every public field is
 * non-null once an instance exists. A missing view ends binding with a NullPointerException
 * carrying that view's resource name. No state is shared between instances, and the fields cannot
 * be reassigned.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ActivityNfcTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomFuncs;

  @NonNull
  public final LinearLayout layoutPurchaseTime;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPurchaseStatus;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvRechargeNo;

  @NonNull
  public final TextView tvRechargeTime;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvToPurchase;

  /**
   * Private, so bind is the only way to create an instance. Its argument order must match the
   * order bind passes the looked-up views.
   */
  private ActivityNfcTransactionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottomFuncs, @NonNull LinearLayout layoutPurchaseTime,
      @NonNull TextView tvAmount, @NonNull TextView tvCardNo, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPurchaseStatus, @NonNull TextView tvPurchaseTime,
      @NonNull TextView tvRechargeNo, @NonNull TextView tvRechargeTime,
      @NonNull TextView tvRefund, @NonNull TextView tvToPurchase) {
    this.rootView = rootView;
    this.layoutBottomFuncs = layoutBottomFuncs;
    this.layoutPurchaseTime = layoutPurchaseTime;
    this.tvAmount = tvAmount;
    this.tvCardNo = tvCardNo;
    this.tvPayStatus = tvPayStatus;
    this.tvPurchaseStatus = tvPurchaseStatus;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvRechargeNo = tvRechargeNo;
    this.tvRechargeTime = tvRechargeTime;
    this.tvRefund = tvRefund;
    this.tvToPurchase = tvToPurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root fixed at bind time. Its RelativeLayout type comes from the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityNfcTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must add the returned root to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately when requested.
    // A true attachToParent therefore requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_nfc_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcTransactionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its id in the shared variable, then breaks out on null, so the
    // code after the block always knows which view failed. Lookups stop at the first miss.
    // Example: if tv_pay_status is absent, the four views before it are found, id becomes
    // R.id.tv_pay_status, and none of the later ids are checked.
    missingId: {
      id = R.id.layout_bottom_funcs;
      LinearLayout layoutBottomFuncs = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFuncs == null) {
        break missingId;
      }

      id = R.id.layout_purchase_time;
      LinearLayout layoutPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_purchase_status;
      TextView tvPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_no;
      TextView tvRechargeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeNo == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time;
      TextView tvRechargeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTime == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_to_purchase;
      TextView tvToPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvToPurchase == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityNfcTransactionDetailBinding((RelativeLayout) rootView,
          layoutBottomFuncs, layoutPurchaseTime, tvAmount, tvCardNo, tvPayStatus, tvPurchaseStatus,
          tvPurchaseTime, tvRechargeNo, tvRechargeTime, tvRefund, tvToPurchase);
    }
    // Only a failed lookup gets here. The resource name, ending for instance in id/tv_refund, is
    // appended to a fixed prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
