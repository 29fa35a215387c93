/*
 * Ties the bind-phone layout to typed references: a confirm button, an agreement checkbox and
 * label, phone, SMS and password fields, and a countdown view, under a FrameLayout root. Both
 * inflate overloads end in bind. bind looks up each child by id, stops at the first one it cannot
 * find and throws. Otherwise it hands every view to the private constructor, so a binding never
 * holds a null view.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

  @NonNull
  public final ClearEditText edtPhone;

  @NonNull
  public final PasswordEditText edtPwd;

  @NonNull
  public final ClearEditText edtSms;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final CountdownView tvCountdown;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivityBindPhoneBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btnConfirm,
      @NonNull AppCompatCheckBox ckbAgreement, @NonNull ClearEditText edtPhone,
      @NonNull PasswordEditText edtPwd, @NonNull ClearEditText edtSms, @NonNull TextView tvAgreement,
      @NonNull CountdownView tvCountdown) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ckbAgreement = ckbAgreement;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtSms = edtSms;
    this.tvAgreement = tvAgreement;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so bind gets the inflated root
    // itself rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this labelled block and skips the constructor, leaving id set to
    // the view that was missing.
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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
      PasswordEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_sms;
      ClearEditText edtSms = ViewBindings.findChildViewById(rootView, id);
      if (edtSms == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBindPhoneBinding((FrameLayout) rootView, btnConfirm, ckbAgreement,
          edtPhone, edtPwd, edtSms, tvAgreement, tvCountdown);
    }
    // Only the first missing view is reported. For example, if edt_phone and edt_sms are both
    // absent, btn_confirm and ckb_agreement resolve, edt_phone breaks out, and the message names
    // it in the package:id/edt_phone form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
