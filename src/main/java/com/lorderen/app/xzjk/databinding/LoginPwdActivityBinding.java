/*
 * Binds the login_pwd_activity screen: a LinearLayout root with a login button, an agreement
 * checkbox, phone and password inputs, two TextViews, a title and an included title bar. inflate
 * builds the layout and calls bind. bind finds each child in turn and stops at the first one
 * missing. The included title bar is turned into its own TitleBarActivityBinding, and that nested
 * binding is what gets stored. The result gives typed, non-null access to all eight children.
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
import com.lorderen.lib.widget.view.PasswordEditText;
import com.hjq.shape.view.ShapeButton;

public final class LoginPwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

  @NonNull
  public final ClearEditText edtPhone;

  @NonNull
  public final PasswordEditText edtPwd;

  /**
   * A nested binding; the title bar's own views are reached through its fields, not through a View
   * here.
   */
  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order matches the order of lookups in bind, the only caller, which passes values
   * only after each has been checked.
   */
  private LoginPwdActivityBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnLogin,
      @NonNull AppCompatCheckBox ckbAgreement, @NonNull ClearEditText edtPhone,
      @NonNull PasswordEditText edtPwd, @NonNull TitleBarActivityBinding includeTitleBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvForgetPwd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ckbAgreement = ckbAgreement;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.includeTitleBar = includeTitleBar;
    this.tvAgreement = tvAgreement;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout root, while the
    // parent still provides layout parameters. With attachToParent true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.login_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPwdActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id naming the absent child.
      // For example, a missing edt_pwd is reported as id/edt_pwd.
      id = R.id.btn_login;
      ShapeButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.include_title_bar;
      // The include is checked for null here before its nested binding is built, so a missing
      // include is reported under this layout's id.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Exceptions from TitleBarActivityBinding.bind propagate from this call itself, not through
      // the missing-view report below.
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The given view must be a LinearLayout, or
      // the cast fails.
      return new LoginPwdActivityBinding((LinearLayout) rootView, btnLogin, ckbAgreement, edtPhone,
          edtPwd, binding_includeTitleBar, tvAgreement, tvForgetPwd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
