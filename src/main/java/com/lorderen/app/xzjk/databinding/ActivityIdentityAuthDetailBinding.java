/*
 * Binds the activity_identity_auth_detail layout, the largest here, with eleven views: a
 * ShapeButton, three ClearEditText fields, a PasswordEditText, three LinearLayout sections, two
 * TextViews and a CountdownView. Every inflate path ends in bind, which searches for the views in
 * alphabetical order of their IDs, from btn_login to tv_phone. It builds the binding only when all
 * eleven are found. The sections ll_info_auth, ll_phone_auth and ll_pwd_auth are exposed as plain
 * fields; this class never shows or hides them.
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

import com.hjq.shape.view.ShapeButton;
import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.ClearEditText;
import com.lorderen.lib.widget.view.CountdownView;
import com.lorderen.lib.widget.view.PasswordEditText;

/**
 * Binding for activity_identity_auth_detail.
 */
public final class ActivityIdentityAuthDetailBinding implements ViewBinding {
  /**
   * The root and the three ll_ sections are all LinearLayouts. rootView is never one of the
   * sections, because the lookups skip the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final ClearEditText edtName;

  @NonNull
  public final PasswordEditText edtPwdAuth;

  @NonNull
  public final ClearEditText edtSms;

  @NonNull
  public final ClearEditText idCard;

  @NonNull
  public final LinearLayout llInfoAuth;

  @NonNull
  public final LinearLayout llPhoneAuth;

  @NonNull
  public final LinearLayout llPwdAuth;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final TextView tvPhone;

  /**
   * The twelve parameters follow the lookup order in bind. Swapping two arguments of the same
   * type, such as edtName and edtSms, would still compile but would bind the wrong views.
   */
  private ActivityIdentityAuthDetailBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnLogin, @NonNull ClearEditText edtName, @NonNull PasswordEditText edtPwdAuth, @NonNull ClearEditText edtSms, @NonNull ClearEditText idCard, @NonNull LinearLayout llInfoAuth, @NonNull LinearLayout llPhoneAuth, @NonNull LinearLayout llPwdAuth, @NonNull TextView tvAuthType, @NonNull CountdownView tvCountdown, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtName = edtName;
    this.edtPwdAuth = edtPwdAuth;
    this.edtSms = edtSms;
    this.idCard = idCard;
    this.llInfoAuth = llInfoAuth;
    this.llPhoneAuth = llPhoneAuth;
    this.llPwdAuth = llPwdAuth;
    this.tvAuthType = tvAuthType;
    this.tvCountdown = tvCountdown;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView before any lookup is tried.
    View root = inflater.inflate(R.layout.activity_identity_auth_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      ShapeButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_name;
      ClearEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_pwd_auth;
      PasswordEditText edtPwdAuth = ViewBindings.findChildViewById(rootView, id);
      if (edtPwdAuth == null) {
        break missingId;
      }

      // edt_sms and tv_countdown are also IDs in activity_edit_phone. R holds one constant per
      // name, so both bindings use the same IDs on different roots.
      id = R.id.edt_sms;
      ClearEditText edtSms = ViewBindings.findChildViewById(rootView, id);
      if (edtSms == null) {
        break missingId;
      }

      id = R.id.id_card;
      ClearEditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.ll_info_auth;
      LinearLayout llInfoAuth = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAuth == null) {
        break missingId;
      }

      id = R.id.ll_phone_auth;
      LinearLayout llPhoneAuth = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneAuth == null) {
        break missingId;
      }

      id = R.id.ll_pwd_auth;
      LinearLayout llPwdAuth = ViewBindings.findChildViewById(rootView, id);
      if (llPwdAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_type;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityIdentityAuthDetailBinding((LinearLayout) rootView, btnLogin, edtName, edtPwdAuth, edtSms, idCard, llInfoAuth, llPhoneAuth, llPwdAuth, tvAuthType, tvCountdown, tvPhone);
    }
    // Example: a tree lacking id_card fails on the fifth lookup after btn_login through edt_sms
    // succeed. id is then R.id.id_card and the message names it; the six views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
