/*
 * Binds the login_activity screen: a LinearLayout root holding an auth view, a next button, an
 * agreement checkbox, a phone input, a logo, five TextViews and an included title bar. inflate
 * builds the layout and calls bind. bind checks the children one by one and stops at the first
 * absent one. The included title bar is the one child not stored as a view: once found, it is
 * passed to TitleBarActivityBinding.bind, and that nested binding is kept. The finished object
 * gives direct typed access to every child, including the title bar's own binding.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.LoginAuthView;
import com.lorderen.lib.widget.view.ClearEditText;
import com.hjq.shape.view.ShapeButton;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginAuthView authView;

  @NonNull
  public final ShapeButton btnNext;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

  @NonNull
  public final ClearEditText edtPhone;

  /**
   * Holds a nested binding, not a View, so the title bar's children are reached through this
   * object's fields.
   */
  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvRegisterAccount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus eleven children in the order bind looks them up. Only bind calls it, and
   * only after every lookup has returned non-null.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull LoginAuthView authView,
      @NonNull ShapeButton btnNext, @NonNull AppCompatCheckBox ckbAgreement,
      @NonNull ClearEditText edtPhone, @NonNull TitleBarActivityBinding includeTitleBar,
      @NonNull ImageView ivLogo, @NonNull TextView tvAgreement, @NonNull TextView tvGreeting,
      @NonNull TextView tvPwdLogin, @NonNull TextView tvRegisterAccount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authView = authView;
    this.btnNext = btnNext;
    this.ckbAgreement = ckbAgreement;
    this.edtPhone = edtPhone;
    this.includeTitleBar = includeTitleBar;
    this.ivLogo = ivLogo;
    this.tvAgreement = tvAgreement;
    this.tvGreeting = tvGreeting;
    this.tvPwdLogin = tvPwdLogin;
    this.tvRegisterAccount = tvRegisterAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately so the
    // returned root is always the login_activity root.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.authView;
      LoginAuthView authView = ViewBindings.findChildViewById(rootView, id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ShapeButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.include_title_bar;
      // The included layout's root is found as a plain View and checked for null here. A missing
      // include is then reported by this layout's id before the nested bind runs.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Any exception thrown by TitleBarActivityBinding.bind leaves this method directly and does
      // not go through the report at its end. The lookups after this point run only if that call
      // returns.
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_register_account;
      TextView tvRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LoginActivityBinding((LinearLayout) rootView, authView, btnNext, ckbAgreement,
          edtPhone, binding_includeTitleBar, ivLogo, tvAgreement, tvGreeting, tvPwdLogin,
          tvRegisterAccount, tvTitle);
    }
    // For example, if tv_pwd_login is absent, id is R.id.tv_pwd_login and the message ends in
    // id/tv_pwd_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
