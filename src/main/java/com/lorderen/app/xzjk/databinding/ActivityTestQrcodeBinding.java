/*
 * Binds activity_test_qrcode's LinearLayout root to the ImageView with id iv_qr_code. inflate
 * builds the tree and bind resolves that single child. If the child is absent, bind throws an
 * exception naming the id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_test_qrcode: the generated code's image.
 */
public final class ActivityTestQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  private ActivityTestQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is what gets bound.
    View root = inflater.inflate(R.layout.activity_test_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      // With only one lookup, any missing-view exception from this class can only name iv_qr_code.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ActivityTestQrcodeBinding((LinearLayout) rootView, ivQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
