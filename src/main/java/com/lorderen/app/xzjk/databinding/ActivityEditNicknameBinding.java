/*
 * Binds the activity_edit_nickname layout: a LinearLayout root holding a ShapeButton and a
 * ClearEditText, found by btn_change_nickname and edt_nickname. Any inflate call leads to bind,
 * which throws a NullPointerException if either view is missing. The fields never change after
 * construction.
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
import com.lorderen.lib.widget.view.ClearEditText;

/**
 * Binding for activity_edit_nickname.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnChangeNickname;

  @NonNull
  public final ClearEditText edtNickname;

  private ActivityEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnChangeNickname, @NonNull ClearEditText edtNickname) {
    this.rootView = rootView;
    this.btnChangeNickname = btnChangeNickname;
    this.edtNickname = edtNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's own layout_ attributes, so a
    // caller that later adds the root to a container must supply layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break from this block always leaves id holding the view
    // that was just found missing.
    missingId: {
      id = R.id.btn_change_nickname;
      ShapeButton btnChangeNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNickname == null) {
        break missingId;
      }

      id = R.id.edt_nickname;
      ClearEditText edtNickname = ViewBindings.findChildViewById(rootView, id);
      if (edtNickname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type makes bind throw
      // ClassCastException.
      return new ActivityEditNicknameBinding((LinearLayout) rootView, btnChangeNickname, edtNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
