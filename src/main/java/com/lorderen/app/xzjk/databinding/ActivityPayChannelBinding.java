/*
 * Gives typed access to the payment channel layout: two RecyclerViews, a SmartRefreshLayout, two
 * TextViews and a DrawableTextView, all under a LinearLayout root. Both inflate paths finish in
 * bind. bind resolves the six views by id in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.DrawableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageBankRecycle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPaymentChannelName;

  @NonNull
  public final DrawableTextView tvPaymentChannelState;

  /**
   * Reachable only from bind, which passes the six views in this parameter order after
   * null-checking each one.
   */
  private ActivityPayChannelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageBankRecycle, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHint,
      @NonNull TextView tvPaymentChannelName, @NonNull DrawableTextView tvPaymentChannelState) {
    this.rootView = rootView;
    this.pageBankRecycle = pageBankRecycle;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvHint = tvHint;
    this.tvPaymentChannelName = tvPaymentChannelName;
    this.tvPaymentChannelState = tvPaymentChannelState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters, and the view is added to it by hand
    // when attachToParent is true. That path requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The shared id variable is updated ahead of each lookup, so the break carries out which view
    // was absent. Example: if recycler cannot be found, page_bank_recycle has already bound, and
    // id equals R.id.recycler when the block is left. Later views are never looked up.
    missingId: {
      id = R.id.page_bank_recycle;
      RecyclerView pageBankRecycle = ViewBindings.findChildViewById(rootView, id);
      if (pageBankRecycle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_channel_name;
      TextView tvPaymentChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentChannelName == null) {
        break missingId;
      }

      id = R.id.tv_payment_channel_state;
      DrawableTextView tvPaymentChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentChannelState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout's root must be one, or a
      // ClassCastException is thrown.
      return new ActivityPayChannelBinding((LinearLayout) rootView, pageBankRecycle, recycler,
          refreshLayout, tvHint, tvPaymentChannelName, tvPaymentChannelState);
    }
    // Builds the exception message from the resource name of the failed id, such as a name ending
    // in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
