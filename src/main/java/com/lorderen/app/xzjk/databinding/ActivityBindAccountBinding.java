/*
 * Holds the bind-account layout's LinearLayout root, its ShapeButton register button, its
 * PasswordEditText and its description text. inflate builds the tree from activity_bind_account
 * and passes it to bind. bind finds btn_register, edt_pwd and tv_desc in that order and throws at
 * the first one absent, so every field of a returned binding is set.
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
import com.lorderen.lib.widget.view.PasswordEditText;

/**
 * Binding for activity_bind_account.
 */
public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnRegister;

  @NonNull
  public final PasswordEditText edtPwd;

  @NonNull
  public final TextView tvDesc;

  private ActivityBindAccountBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnRegister, @NonNull PasswordEditText edtPwd, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.edtPwd = edtPwd;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout params; the addView below runs only
    // when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // If edt_pwd is absent, btn_register is found first, id is left at edt_pwd, and tv_desc is
    // never searched.
    missingId: {
      id = R.id.btn_register;
      // Each result is cast to the declared type, so a view with the right id but another class
      // throws ClassCastException here; the search covers only the root's descendants.
      ShapeButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      PasswordEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityBindAccountBinding((LinearLayout) rootView, btnRegister, edtPwd, tvDesc);
    }
    // The failing id becomes a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
