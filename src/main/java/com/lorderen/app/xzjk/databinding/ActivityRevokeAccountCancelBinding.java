/*
 * Exposes activity_revoke_account_cancel's LinearLayout root, a Button, and a CommonTextViewBar.
 * inflate creates the tree and bind resolves btn_revoke_apply_cancel first and tv_countdown
 * second. bind either returns a binding whose fields are all non-null or throws with the first
 * absent id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.CommonTextViewBar;

/**
 * Binding for activity_revoke_account_cancel.
 */
public final class ActivityRevokeAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRevokeApplyCancel;

  @NonNull
  public final CommonTextViewBar tvCountdown;

  private ActivityRevokeAccountCancelBinding(@NonNull LinearLayout rootView, @NonNull Button btnRevokeApplyCancel, @NonNull CommonTextViewBar tvCountdown) {
    this.rootView = rootView;
    this.btnRevokeApplyCancel = btnRevokeApplyCancel;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevokeAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevokeAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_revoke_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevokeAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_revoke_apply_cancel;
      Button btnRevokeApplyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRevokeApplyCancel == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      // findChildViewById is generic, so the CommonTextViewBar type here comes from the
      // assignment. If the view with tv_countdown is of another class, a ClassCastException is
      // thrown at this line instead of reaching the null check.
      CommonTextViewBar tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Field order follows the constructor's parameters, not the order of the lookups.
      return new ActivityRevokeAccountCancelBinding((LinearLayout) rootView, btnRevokeApplyCancel, tvCountdown);
    }
    // The message takes getResourceName's full form, ending for example in id/tv_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
