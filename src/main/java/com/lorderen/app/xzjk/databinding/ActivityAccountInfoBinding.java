/*
 * Holds the account-info layout's LinearLayout root with its logout button and its password and
 * phone bars. inflate creates the tree from activity_account_info and passes it to bind. bind
 * looks the three children up in order and returns a binding only when all are present; otherwise
 * it throws naming the first one missing.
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
 * Binding for activity_account_info.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tvLogout;

  @NonNull
  public final CommonTextViewBar viewPassword;

  @NonNull
  public final CommonTextViewBar viewPhone;

  private ActivityAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull Button tvLogout, @NonNull CommonTextViewBar viewPassword, @NonNull CommonTextViewBar viewPhone) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
    this.viewPassword = viewPassword;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is used only for layout params, and addView
    // happens below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order tv_logout, view_password, view_phone. If view_password is
    // missing, tv_logout is found, id becomes view_password, the block breaks, and view_phone is
    // never searched.
    missingId: {
      id = R.id.tv_logout;
      // Each lookup searches the root's descendants only, and the result is cast to the declared
      // type, so a view with the right id but another class throws ClassCastException.
      Button tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.view_password;
      CommonTextViewBar viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_phone;
      CommonTextViewBar viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityAccountInfoBinding((LinearLayout) rootView, tvLogout, viewPassword, viewPhone);
    }
    // id still holds the id that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
