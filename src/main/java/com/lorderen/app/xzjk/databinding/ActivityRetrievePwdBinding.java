/*
 * Wraps the activity_retrieve_pwd layout, rooted at a LinearLayout, with typed fields for its
 * button, phone, password and SMS inputs, countdown view and included title bar. Creation always
 * ends in bind, which checks the six children in a fixed order, turns the include into a
 * TitleBarActivityBinding, and passes everything to the private constructor. If any child is
 * absent, bind throws instead of returning a partial binding.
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
import com.lorderen.lib.widget.view.ClearEditText;
import com.lorderen.lib.widget.view.CountdownView;
import com.lorderen.lib.widget.view.PasswordEditText;
import com.hjq.shape.view.ShapeButton;

public final class ActivityRetrievePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final ClearEditText edtPhone;

  @NonNull
  public final PasswordEditText edtPwd;

  @NonNull
  public final ClearEditText edtSms;

  /**
   * A nested binding for the included title bar; the title bar's own views are reached through
   * this object.
   */
  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final CountdownView tvCountdown;

  private ActivityRetrievePwdBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnLogin, @NonNull ClearEditText edtPhone,
      @NonNull PasswordEditText edtPwd, @NonNull ClearEditText edtSms,
      @NonNull TitleBarActivityBinding includeTitleBar, @NonNull CountdownView tvCountdown) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtSms = edtSms;
    this.includeTitleBar = includeTitleBar;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_retrieve_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block lets any failed check jump straight to the error path, with id set to the
    // view that was not found, skipping the constructor.
    missingId: {
      id = R.id.btn_login;
      ShapeButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      ClearEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      PasswordEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_sms;
      ClearEditText edtSms = ViewBindings.findChildViewById(rootView, id);
      if (edtSms == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Any exception from TitleBarActivityBinding.bind leaves this method before tv_countdown is
      // looked up.
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new ActivityRetrievePwdBinding((LinearLayout) rootView, btnLogin, edtPhone, edtPwd,
          edtSms, binding_includeTitleBar, tvCountdown);
    }
    // For example, if only edt_sms is absent, the first three lookups succeed, id is left at
    // edt_sms, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
