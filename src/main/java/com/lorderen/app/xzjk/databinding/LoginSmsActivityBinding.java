/*
 * Binds the login_sms_activity screen: a LinearLayout root with a login button, an SMS code input,
 * a CountdownView, three TextViews and an included title bar. inflate builds the layout and calls
 * bind. bind finds the children in a fixed order and throws, naming the first missing id, if any
 * is absent. The included title bar is found as a View and wrapped in a TitleBarActivityBinding,
 * which is kept in place of the view.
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

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.ClearEditText;
import com.lorderen.lib.widget.view.CountdownView;
import com.hjq.shape.view.ShapeButton;

public final class LoginSmsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final ClearEditText edtSms;

  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  /**
   * Typed as CountdownView, so a layout that puts another view type under tv_countdown still
   * passes the null check but fails the generic assignment cast in bind.
   */
  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotMyAccount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path to an instance, so the seven children here have all been found
   * beforehand.
   */
  private LoginSmsActivityBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnLogin,
      @NonNull ClearEditText edtSms, @NonNull TitleBarActivityBinding includeTitleBar,
      @NonNull CountdownView tvCountdown, @NonNull TextView tvDesc,
      @NonNull TextView tvNotMyAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtSms = edtSms;
    this.includeTitleBar = includeTitleBar;
    this.tvCountdown = tvCountdown;
    this.tvDesc = tvDesc;
    this.tvNotMyAccount = tvNotMyAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSmsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters, but attaching happens only through the
    // explicit addView below, so the result is the layout root in both cases.
    View root = inflater.inflate(R.layout.login_sms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSmsActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id always holds the id being looked up, so after a break the code below can report which
      // child was absent.
      id = R.id.btn_login;
      ShapeButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_sms;
      ClearEditText edtSms = ViewBindings.findChildViewById(rootView, id);
      if (edtSms == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Checked for null before the nested binding is built, so an absent include is reported by
      // its id here.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // If TitleBarActivityBinding.bind throws, that exception leaves this method directly and the
      // report at the end is skipped.
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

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

      id = R.id.tv_not_my_account;
      TextView tvNotMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null views. The given root must be a
      // LinearLayout.
      return new LoginSmsActivityBinding((LinearLayout) rootView, btnLogin, edtSms,
          binding_includeTitleBar, tvCountdown, tvDesc, tvNotMyAccount, tvTitle);
    }
    // For example, a missing tv_not_my_account leaves id at R.id.tv_not_my_account, and the
    // message ends in id/tv_not_my_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
