/*
 * Binds the payment_multi_channel_item layout into typed fields for its list, its toggle rows, its
 * company-pay section and its channel name. inflate builds the tree and hands it to bind. bind
 * checks the required children in a fixed order and throws a NullPointerException naming the first
 * absent id. The LinearLayout root is reachable both as getRoot() and as the out field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Every field is final and set only by the private constructor, which bind calls after all lookups
 * succeed.
 */
public final class PaymentMultiChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView enterpriseList;

  @NonNull
  public final LinearLayout itemLess;

  @NonNull
  public final LinearLayout itemMore;

  @NonNull
  public final LinearLayout layoutCompanyPay;

  @NonNull
  public final RelativeLayout layoutMoreLess;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, not by searching the
   * children.
   */
  @NonNull
  public final LinearLayout out;

  @NonNull
  public final TextView tvPaymentChannelName;

  private PaymentMultiChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView enterpriseList, @NonNull LinearLayout itemLess,
      @NonNull LinearLayout itemMore, @NonNull LinearLayout layoutCompanyPay,
      @NonNull RelativeLayout layoutMoreLess, @NonNull LinearLayout out,
      @NonNull TextView tvPaymentChannelName) {
    this.rootView = rootView;
    this.enterpriseList = enterpriseList;
    this.itemLess = itemLess;
    this.itemMore = itemMore;
    this.layoutCompanyPay = layoutCompanyPay;
    this.layoutMoreLess = layoutMoreLess;
    this.out = out;
    this.tvPaymentChannelName = tvPaymentChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMultiChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMultiChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by the inflater. A true flag
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.payment_multi_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMultiChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break out of this labelled block leaves id
    // naming the missing view.
    missingId: {
      id = R.id.enterprise_list;
      RecyclerView enterpriseList = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseList == null) {
        break missingId;
      }

      id = R.id.item_less;
      LinearLayout itemLess = ViewBindings.findChildViewById(rootView, id);
      if (itemLess == null) {
        break missingId;
      }

      id = R.id.item_more;
      LinearLayout itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.layout_company_pay;
      LinearLayout layoutCompanyPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyPay == null) {
        break missingId;
      }

      id = R.id.layout_more_less;
      RelativeLayout layoutMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLess == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first five
      // children were already found.
      LinearLayout out = (LinearLayout) rootView;

      id = R.id.tv_payment_channel_name;
      TextView tvPaymentChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentChannelName == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field. Both this field and out end
      // up referring to the same view.
      return new PaymentMultiChannelItemBinding((LinearLayout) rootView, enterpriseList, itemLess,
          itemMore, layoutCompanyPay, layoutMoreLess, out, tvPaymentChannelName);
    }
    // Reached only by a break. It converts the numeric id to its resource name so the exception
    // identifies the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
