/*
 * Binds the activity_edit_pwd layout, which holds a ShapeButton and two PasswordEditText views,
 * edt_pwd and edt_pwd_again. The constructor is private, so every instance is created through
 * bind. inflate only inflates the layout and forwards the root, so both paths apply the same
 * checks.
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

import com.hjq.shape.view.ShapeButton;
import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.PasswordEditText;

/**
 * Binding for activity_edit_pwd.
 */
public final class ActivityEditPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_confirm is also used by activity_edit_phone; the ID constant is shared, but each binding
   * searches only its own root.
   */
  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final PasswordEditText edtPwd;

  @NonNull
  public final PasswordEditText edtPwdAgain;

  private ActivityEditPwdBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnConfirm, @NonNull PasswordEditText edtPwd, @NonNull PasswordEditText edtPwdAgain) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtPwd = edtPwd;
    this.edtPwdAgain = edtPwdAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      // findChildViewById searches the root's descendants, not the root itself, so a root that
      // carried the edt_pwd ID would still count as missing.
      PasswordEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_pwd_again;
      PasswordEditText edtPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (edtPwdAgain == null) {
        break missingId;
      }

      return new ActivityEditPwdBinding((LinearLayout) rootView, btnConfirm, edtPwd, edtPwdAgain);
    }
    // Example: with edt_pwd_again absent, id ends as R.id.edt_pwd_again, and getResourceName turns
    // it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
