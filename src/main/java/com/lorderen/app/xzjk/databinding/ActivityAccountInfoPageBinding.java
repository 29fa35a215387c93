/*
 * Holds the account-info page's LinearLayout root, its sign-out button and four CommonTextViewBar
 * rows (alipay, change password, phone, wechat). inflate creates the tree from
 * activity_account_info_page and passes it to bind. bind finds all five children before building
 * the binding and throws at the first one absent, so a binding never exists with a view missing.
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
 * Binding for activity_account_info_page.
 */
public final class ActivityAccountInfoPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final CommonTextViewBar itemAlipay;

  @NonNull
  public final CommonTextViewBar itemChangePwd;

  @NonNull
  public final CommonTextViewBar itemPhone;

  @NonNull
  public final CommonTextViewBar itemWechat;

  private ActivityAccountInfoPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignOut, @NonNull CommonTextViewBar itemAlipay, @NonNull CommonTextViewBar itemChangePwd, @NonNull CommonTextViewBar itemPhone, @NonNull CommonTextViewBar itemWechat) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.itemAlipay = itemAlipay;
    this.itemChangePwd = itemChangePwd;
    this.itemPhone = itemPhone;
    this.itemWechat = itemWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's XML layout params are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: the parent only supplies layout params, and addView
    // runs below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoPageBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the fixed order btn_sign_out, item_alipay, item_change_pwd,
    // item_phone, item_wechat. If item_phone is absent, the first three succeed, id is left at
    // item_phone, and item_wechat is never searched.
    missingId: {
      id = R.id.btn_sign_out;
      // findChildViewById looks only below the root, and its result is cast to the field's type,
      // so a same-id view of another class fails with ClassCastException.
      Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.item_alipay;
      CommonTextViewBar itemAlipay = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipay == null) {
        break missingId;
      }

      id = R.id.item_change_pwd;
      CommonTextViewBar itemChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePwd == null) {
        break missingId;
      }

      id = R.id.item_phone;
      CommonTextViewBar itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_wechat;
      CommonTextViewBar itemWechat = ViewBindings.findChildViewById(rootView, id);
      if (itemWechat == null) {
        break missingId;
      }

      // All five views were found; the root is cast to LinearLayout, which throws if the layout's
      // root is another type.
      return new ActivityAccountInfoPageBinding((LinearLayout) rootView, btnSignOut, itemAlipay, itemChangePwd, itemPhone, itemWechat);
    }
    // The failing id is turned into its resource name, so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
