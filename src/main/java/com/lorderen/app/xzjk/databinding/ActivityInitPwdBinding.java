/*
 * Wraps the init-pwd layout: a confirm ShapeButton and two PasswordEditText fields, initPwd and
 * initPwdAgain, under a LinearLayout root. Both inflate overloads end in bind. bind checks the
 * three ids in order and either builds the binding or throws, naming the first id not found.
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
import com.lorderen.lib.widget.view.PasswordEditText;
import com.hjq.shape.view.ShapeButton;

public final class ActivityInitPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final PasswordEditText initPwd;

  @NonNull
  public final PasswordEditText initPwdAgain;

  private ActivityInitPwdBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnConfirm,
      @NonNull PasswordEditText initPwd, @NonNull PasswordEditText initPwdAgain) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.initPwd = initPwd;
    this.initPwdAgain = initPwdAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching, if asked for, happens through addView, so bind still receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_init_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitPwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // btn_confirm is also used in the bind-phone layout. The lookup is confined to this root, so
      // it finds only the button inside it.
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.init_pwd;
      PasswordEditText initPwd = ViewBindings.findChildViewById(rootView, id);
      if (initPwd == null) {
        break missingId;
      }

      id = R.id.init_pwd_again;
      PasswordEditText initPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (initPwdAgain == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new ActivityInitPwdBinding((LinearLayout) rootView, btnConfirm, initPwd, initPwdAgain);
    }
    // With only init_pwd_again absent, the first two lookups pass and the message names
    // init_pwd_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
