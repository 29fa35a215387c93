/*
 * Binds one row of the list_item_nfc_transaction layout: a LinearLayout root with five TextViews
 * for amount, number, pay status, purchase status and time. inflate builds the row and calls bind,
 * and bind finds each TextView among the root's descendants. If one is absent, bind throws an
 * exception naming that id. For an adapter, the usual path is to inflate once per row and then set
 * text through the fields, with no further lookups.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ListItemNfcTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and set once in the constructor, so a binding keeps pointing to the views
   * found when bind ran.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPurchaseStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is not null.
   */
  private ListItemNfcTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvNo, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPurchaseStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvNo = tvNo;
    this.tvPayStatus = tvPayStatus;
    this.tvPurchaseStatus = tvPurchaseStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNfcTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the row's root have no parent to build
    // parameters from, and the root stays detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNfcTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_nfc_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNfcTransactionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order. When several children are missing, only
      // the first in this order is reported, so a row lacking both tv_amount and tv_time is
      // reported as tv_amount.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ListItemNfcTransactionBinding((LinearLayout) rootView, tvAmount, tvNo,
          tvPayStatus, tvPurchaseStatus, tvTime);
    }
    // Control reaches here only through a break. getResourceName turns the numeric id into a
    // "package:type/name" string, so a missing tv_time gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
