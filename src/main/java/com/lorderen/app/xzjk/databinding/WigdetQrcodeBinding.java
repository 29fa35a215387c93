/*
 * Inflates the wigdet_qrcode layout and binds its save button, close image and QR image view to
 * final fields. The inflate methods produce the view and pass it to bind. bind finds the three
 * children in order and throws, naming the first absent id, instead of returning a partial
 * binding.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;

public final class WigdetQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeImageView ivQrcode;

  private WigdetQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnSave,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeImageView ivQrcode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WigdetQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WigdetQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachment, if asked for, is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.wigdet_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WigdetQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With btn_save found but iv_close missing, control breaks here with id set to iv_close, and
    // iv_qrcode is not looked up.
    missingId: {
      id = R.id.btn_save;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ShapeImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is given a view of another
      // type.
      return new WigdetQrcodeBinding((LinearLayout) rootView, btnSave, ivClose, ivQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
