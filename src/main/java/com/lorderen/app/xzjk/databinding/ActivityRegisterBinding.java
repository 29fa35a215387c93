/*
 * Wraps the activity_register layout, rooted at a LinearLayout, exposing its register button,
 * agreement checkbox, phone, password and SMS inputs, countdown view, three TextViews and an
 * included title bar. Both inflate overloads produce the view tree and delegate to bind, which
 * fetches ten children in declaration order and builds the binding only when every one is present.
 * The title bar include is converted to a TitleBarActivityBinding during that pass, so the public
 * field holds a binding rather than a View. A missing child stops the pass at once and throws,
 * naming the first absent id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.ClearEditText;
import com.lorderen.lib.widget.view.CountdownView;
import com.lorderen.lib.widget.view.PasswordEditText;
import com.hjq.shape.view.ShapeButton;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnRegister;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

  @NonNull
  public final ClearEditText edtPhone;

  @NonNull
  public final PasswordEditText edtPwd;

  @NonNull
  public final ClearEditText edtSms;

  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnRegister, @NonNull AppCompatCheckBox ckbAgreement,
      @NonNull ClearEditText edtPhone, @NonNull PasswordEditText edtPwd,
      @NonNull ClearEditText edtSms, @NonNull TitleBarActivityBinding includeTitleBar,
      @NonNull TextView tvAgreement, @NonNull CountdownView tvCountdown, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.ckbAgreement = ckbAgreement;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtSms = edtSms;
    this.includeTitleBar = includeTitleBar;
    this.tvAgreement = tvAgreement;
    this.tvCountdown = tvCountdown;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_register;
      ShapeButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ckb_agreement;
      AppCompatCheckBox ckbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ckbAgreement == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      ClearEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      // The generic lookup casts to the variable's type, so a view under edt_pwd of another class
      // throws a ClassCastException instead of being reported as missing.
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
      // The include is bound before tv_agreement is looked up, so an exception from
      // TitleBarActivityBinding.bind propagates ahead of any later missing-view error.
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, ckbAgreement,
          edtPhone, edtPwd, edtSms, binding_includeTitleBar, tvAgreement, tvCountdown, tvDesc,
          tvTitle);
    }
    // Example: if edt_phone and tv_title are both absent, the pass breaks at edt_phone and id
    // keeps its value. The message then ends with that id's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
