/*
 * Inflates wigdet_success and exposes its confirm button, QR image, message text and title text as
 * non-null fields. Instances come only from bind, reached directly or through either inflate
 * method. bind checks btn_sure, iv_qrcode, tv_msg and tv_title in that order and either constructs
 * the binding with all four or throws for the first one not found.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;

public final class WigdetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnSure;

  @NonNull
  public final ShapeImageView ivQrcode;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WigdetSuccessBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnSure,
      @NonNull ShapeImageView ivQrcode, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivQrcode = ivQrcode;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WigdetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WigdetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the root's layout attributes become layout params, while
    // attachToRoot false keeps the return value the root itself; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.wigdet_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WigdetSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The break target gathers every failure path into one throw; id holds whichever lookup
    // failed, which is always the first missing view in order.
    missingId: {
      id = R.id.btn_sure;
      ShapeButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ShapeImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WigdetSuccessBinding((LinearLayout) rootView, btnSure, ivQrcode, tvMsg, tvTitle);
    }
    // getResourceName expands the id to its package, type and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
