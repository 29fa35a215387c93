/*
 * Wraps the activity_scan_qrcode layout, rooted at a RelativeLayout, and holds a ZXingView, an
 * ImageView, a TextView and an included title bar. The inflate overloads hand the tree to bind,
 * which resolves the four children in order and converts the include to a TitleBarActivityBinding
 * before building the binding. A missing child ends bind with a NullPointerException naming that
 * child's id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorderen.app.xzjk.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with its type; in type positions the name still resolves to the
   * class, and in expressions within this class it means the field.
   */
  @NonNull
  public final ZXingView ZXingView;

  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final TextView tvWriteOff;

  private ActivityScanQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ZXingView ZXingView, @NonNull TitleBarActivityBinding includeTitleBar,
      @NonNull ImageView openLight, @NonNull TextView tvWriteOff) {
    this.rootView = rootView;
    this.ZXingView = ZXingView;
    this.includeTitleBar = includeTitleBar;
    this.openLight = openLight;
    this.tvWriteOff = tvWriteOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ZXingView;
      // The local variable also takes the type's name; the declaration still compiles because the
      // type is read before the variable comes into scope.
      ZXingView ZXingView = ViewBindings.findChildViewById(rootView, id);
      if (ZXingView == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.openLight;
      ImageView openLight = ViewBindings.findChildViewById(rootView, id);
      if (openLight == null) {
        break missingId;
      }

      id = R.id.tv_write_off;
      TextView tvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOff == null) {
        break missingId;
      }

      // The RelativeLayout cast needs the layout root to be of that class; otherwise a
      // ClassCastException is thrown here.
      return new ActivityScanQrcodeBinding((RelativeLayout) rootView, ZXingView,
          binding_includeTitleBar, openLight, tvWriteOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
