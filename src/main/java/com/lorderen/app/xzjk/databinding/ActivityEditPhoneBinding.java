/*
 * Binds the activity_edit_phone layout, exposing a ShapeButton, two ClearEditText fields named
 * edt_phone and edt_sms, and a CountdownView. bind looks the four views up in the order
 * btn_confirm, edt_phone, edt_sms, tv_countdown and stops at the first one that is absent. The
 * error therefore reports only one ID, even if several are missing.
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
import com.lorderen.lib.widget.view.CountdownView;

/**
 * Binding for activity_edit_phone.
 */
public final class ActivityEditPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final ClearEditText edtPhone;

  @NonNull
  public final ClearEditText edtSms;

  @NonNull
  public final CountdownView tvCountdown;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityEditPhoneBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnConfirm, @NonNull ClearEditText edtPhone, @NonNull ClearEditText edtSms, @NonNull CountdownView tvCountdown) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtPhone = edtPhone;
    this.edtSms = edtSms;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_phone, parent, false);
    // Attaching here rather than inside the inflater keeps inflate from returning the parent
    // instead of the root. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      ClearEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_sms;
      ClearEditText edtSms = ViewBindings.findChildViewById(rootView, id);
      if (edtSms == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new ActivityEditPhoneBinding((LinearLayout) rootView, btnConfirm, edtPhone, edtSms, tvCountdown);
    }
    // Example: a layout lacking edt_sms but having the other three views exits after the third
    // lookup. The message names edt_sms, and tv_countdown is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
