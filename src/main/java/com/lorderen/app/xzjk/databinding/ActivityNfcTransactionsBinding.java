/*
 * Gives typed access to the NFC transactions list layout, whose FrameLayout root holds an
 * empty-state TextView, a ListView of transactions and a SmartRefreshLayout. inflate builds that
 * layout and passes it to bind. bind looks up all three views and either returns a fully populated
 * instance or throws a NullPointerException naming the missing id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNfcTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView lvTransactions;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityNfcTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyView, @NonNull ListView lvTransactions,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvTransactions = lvTransactions;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added to parent here only on request,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_nfc_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcTransactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each of the three lookups. Example: if lv_transactions is missing,
    // empty_view is already bound and the break leaves id as R.id.lv_transactions for the message
    // below.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_transactions;
      ListView lvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (lvTransactions == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires a FrameLayout root, matching getRoot's return type. Any other root type throws a
      // ClassCastException here.
      return new ActivityNfcTransactionsBinding((FrameLayout) rootView, emptyView, lvTransactions,
          refreshLayout);
    }
    // Reached only after a break. The int id is resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
